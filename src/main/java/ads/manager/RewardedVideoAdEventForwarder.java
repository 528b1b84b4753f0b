/*
 * Passes each rewarded-video callback on to whatever AdWaterfall.getRewardedVideoCallback returns
 * at that moment, skipping it when that is null. The callback is read from the waterfall at each
 * event rather than held here, so a callback set later is used from the next event on. A close
 * also resets the waterfall's rewarded loop count.
 */
package ads.manager;

import ads2.RewardedVideoAd;
import ads2.RewardedVideoAdListener;

class RewardedVideoAdEventForwarder implements RewardedVideoAdListener {
    final AdWaterfall manager;

    RewardedVideoAdEventForwarder(AdWaterfall adManager) {
        this.manager = adManager;
    }

    @Override
    public void onAdClosed(RewardedVideoAd rewardedVideoAd) {
        if (this.manager.getRewardedVideoCallback() != null) {
            this.manager.getRewardedVideoCallback().onAdClosed(rewardedVideoAd);
        }
        // The reset runs after the callback and also when no callback is set.
        this.manager.resetRewardedLoopCount();
    }

    @Override
    public void onAdRewarded(RewardedVideoAd rewardedVideoAd) {
        if (this.manager.getRewardedVideoCallback() != null) {
            this.manager.getRewardedVideoCallback().onAdRewarded(rewardedVideoAd);
        }
    }

    @Override
    public void onAdClicked(RewardedVideoAd rewardedVideoAd) {
        if (this.manager.getRewardedVideoCallback() != null) {
            this.manager.getRewardedVideoCallback().onAdClicked(rewardedVideoAd);
        }
    }

    @Override
    public void onAdShow(RewardedVideoAd rewardedVideoAd) {
        if (this.manager.getRewardedVideoCallback() != null) {
            this.manager.getRewardedVideoCallback().onAdShow(rewardedVideoAd);
        }
    }
}
