/*
 * Forwards MAX revenue callbacks for a RewardedAdWrapper to its revenueListener, if one is set,
 * then passes two decoded strings and the ad to AdRevenueTracker.trackAd.
 */
package ads3;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import me.StringDecoder;

/**
 * 激励广告收入监听桥
 * 将 MAX SDK 的收入事件转发到外部监听器并记录收入
 */
class RewardedRevenueBridge implements MaxAdRevenueListener {
    final RewardedAdWrapper owner;

    RewardedRevenueBridge(RewardedAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        if (this.owner.revenueListener != null) {
            this.owner.revenueListener.onAdRevenuePaid(ad);
        }

        // Runs even when no revenue listener is set.
        AdRevenueTracker.trackAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }
}
