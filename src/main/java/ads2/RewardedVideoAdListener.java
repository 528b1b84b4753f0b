/*
 * Callbacks a rewarded video ad reports to. RewardedVideoAdEventForwarder relays each one to the
 * waterfall's callback and resets the loop count on close.
 */
package ads2;

public interface RewardedVideoAdListener {

    public abstract void onAdClosed(RewardedVideoAd rewardedVideoAd);

    public abstract void onAdRewarded(RewardedVideoAd rewardedVideoAd);

    public abstract void onAdClicked(RewardedVideoAd rewardedVideoAd);
    public abstract void onAdShow(RewardedVideoAd rewardedVideoAd);
}
