/*
 * Callbacks an interstitial ad's owner receives when the ad shows, is clicked or is closed.
 */
package ads2;

public interface InterstitialAdListener {

    public abstract void onAdClosed(InterstitialAd interstitialAd);

    public abstract void onAdClicked(InterstitialAd interstitialAd);

    public abstract void onAdShow(InterstitialAd interstitialAd);

}
