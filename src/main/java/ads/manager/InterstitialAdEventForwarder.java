/*
 * Attached by AdWaterfall to every interstitial unit, it passes close, click and show events to
 * the waterfall's interstitial callback when one is set.
 */
package ads.manager;

import ads2.InterstitialAd;
import ads2.InterstitialAdListener;

class InterstitialAdEventForwarder implements InterstitialAdListener {
    final AdWaterfall manager;

    InterstitialAdEventForwarder(AdWaterfall adManager) {
        this.manager = adManager;
    }

    @Override
    public void onAdClosed(InterstitialAd interstitialAd) {
        if (this.manager.getInterstitialCallback() != null) {
            this.manager.getInterstitialCallback().onAdClosed(interstitialAd);
        }
        // Runs after the callback, and restarts loop counts only if the last showInterstitialAd
        // flagged it.
        this.manager.resetInterstitialLoopCount();
    }

    @Override
    public void onAdClicked(InterstitialAd interstitialAd) {
        if (this.manager.getInterstitialCallback() != null) {
            this.manager.getInterstitialCallback().onAdClicked(interstitialAd);
        }
    }

    @Override
    public void onAdShow(InterstitialAd interstitialAd) {
        if (this.manager.getInterstitialCallback() != null) {
            this.manager.getInterstitialCallback().onAdShow(interstitialAd);
        }
    }
}
