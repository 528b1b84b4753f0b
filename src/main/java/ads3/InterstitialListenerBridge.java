/*
 * Receives MaxInterstitialAd callbacks for an InterstitialAdWrapper and forwards each one to the
 * owner's listener when one is set. Clicks, displays and hides also pass two decoded strings and
 * the ad to AdRevenueTracker.trackAd. Load and failure events are only forwarded.
 */
package ads3;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import me.StringDecoder;

/**
 * 插屏广告监听器桥接类
 * 将 MAX SDK 的 MaxAdListener 回调转发到外部监听器
 * 并在点击、展示、关闭时上报事件
 */
class InterstitialListenerBridge implements MaxAdListener {
    /**
     * The owner's listener field is read at each event, so a listener set after construction still
     * gets later callbacks.
     */
    final InterstitialAdWrapper owner;

    InterstitialListenerBridge(InterstitialAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (this.owner.listener != null) {
            this.owner.listener.onAdClicked(ad);
        }

        // Tracking comes after forwarding, so an exception thrown by the listener skips it.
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

        // Hiding is tracked here, unlike the banner bridge's hidden callback.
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
}
