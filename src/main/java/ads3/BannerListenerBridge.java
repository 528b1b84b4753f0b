/*
 * Receives MaxAdView callbacks for a BannerAdWrapper and forwards each one to the owner's listener
 * when one is set. For clicks and displays it then passes two decoded strings and the ad to
 * AdRevenueTracker.trackAd. When an ad loads, it first matches auto-refresh to whether the banner
 * is attached.
 */
package ads3;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import me.StringDecoder;

/**
 * 横幅广告监听器桥接类
 * 将 MAX SDK 的 MaxAdViewAdListener 回调转发到外部监听器
 * 在点击、展示时上报事件，并在加载完成后按可见性控制自动刷新
 */
class BannerListenerBridge implements MaxAdViewAdListener {
    final BannerAdWrapper owner;

    BannerListenerBridge(BannerAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (this.owner.listener != null) {
            this.owner.listener.onAdClicked(ad);
        }

        // Tracking runs after forwarding, whether or not a listener is set.
        AdRevenueTracker.trackAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        if (this.owner.listener != null) {
            this.owner.listener.onAdCollapsed(ad);
        }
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
    public void onAdExpanded(MaxAd ad) {
        if (this.owner.listener != null) {
            this.owner.listener.onAdExpanded(ad);
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (this.owner.listener != null) {
            this.owner.listener.onAdHidden(ad);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (this.owner.listener != null) {
            this.owner.listener.onAdLoadFailed(adUnitId, error);
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {


        // A detached banner stops refreshing. An attached banner restarts only if the flag says
        // refresh was stopped, so one that is already refreshing is left alone.
        if (!this.owner.isVisible()) {
            this.owner.stopAutoRefresh();
        } else if (!this.owner.autoRefreshEnabled) {
            this.owner.startAutoRefresh();
        }


        // The listener gets onAdLoaded only after refresh has been adjusted.
        if (this.owner.listener != null) {
            this.owner.listener.onAdLoaded(ad);
        }
    }
}
