/*
 * Receives MaxRewardedAd callbacks for a RewardedAdWrapper and forwards each one to the owner's
 * listener when one is set. Clicks, displays, hides and granted rewards also pass two decoded
 * strings and the ad to AdRevenueTracker.trackAd. Load and failure events, and video start and
 * completion, are only forwarded. RewardedAdWrapper.getInstance keeps one wrapper per ad unit, so
 * this bridge and its owner's listener field serve every caller that asks for that unit.
 */
package ads3;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import me.StringDecoder;

/**
 * 激励广告监听器桥接类
 * 将 MAX SDK 的 MaxRewardedAdListener 回调转发到外部监听器
 * 并在点击、展示、关闭、奖励时上报事件
 */
class RewardedListenerBridge implements MaxRewardedAdListener {
    /**
     * The owner is fixed at construction, and listener changes on it take effect at the next
     * event.
     */
    final RewardedAdWrapper owner;

    RewardedListenerBridge(RewardedAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (this.owner.listener != null) {
            this.owner.listener.onAdClicked(ad);
        }

        // An exception from the listener prevents this tracking call.
        AdRevenueTracker.trackAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (this.owner.listener != null) {
            this.owner.listener.onAdDisplayFailed(ad, error);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (this.owner.listener != null) {
            this.owner.listener.onAdDisplayed(ad);
        }

        AdRevenueTracker.trackAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (this.owner.listener != null) {
            this.owner.listener.onAdHidden(ad);
        }

        AdRevenueTracker.trackAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (this.owner.listener != null) {
            this.owner.listener.onAdLoadFailed(adUnitId, error);
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (this.owner.listener != null) {
            this.owner.listener.onAdLoaded(ad);
        }
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        // Video start and completion events make no tracking call.
        if (this.owner.listener != null) {
            this.owner.listener.onRewardedVideoCompleted(ad);
        }
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        if (this.owner.listener != null) {
            this.owner.listener.onRewardedVideoStarted(ad);
        }
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        if (this.owner.listener != null) {
            this.owner.listener.onUserRewarded(ad, reward);
        }

        // The reward object goes only to the listener, and trackAd receives just the ad.
        AdRevenueTracker.trackAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }
}
