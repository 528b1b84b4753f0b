/*
 * Declares six ad lifecycle callbacks, each receiving the id of the ad concerned.
 */
package ads;

public interface AdEventCallback {
    void onAdClicked(String id);
    void onAdClosed(String id);
    void onAdLoadFailed(String id);
    void onAdLoaded(String id);
    void onAdRewarded(String id);
    void onAdShow(String id);
}
