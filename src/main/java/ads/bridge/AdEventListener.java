/*
 * Callback contract through which the ad managers report load, load failure, display, close, click
 * and reward events for a placement id.
 */
package ads.bridge;

/**
 * 统一处理广告事件
 */
public interface AdEventListener {
    void onAdLoaded(String placementId);

    void onAdLoadFailed(String placementId);

    void onAdShow(String placementId);

    void onAdClosed(String placementId);

    void onAdClicked(String placementId);

    void onAdRewarded(String placementId);
}
