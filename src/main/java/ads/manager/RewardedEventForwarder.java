package ads.manager;

import ads2.InterstitialAd;
import ads2.InterstitialAdListener;

class RewardedEventForwarder implements InterstitialAdListener {
    final AdManager2 manager;

    RewardedEventForwarder(AdManager2 adManager) {
        this.manager = adManager;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        if (this.manager.getInterstitialCallback() != null) {
            this.manager.getInterstitialCallback().onAdLoaded(interstitialAd);
        }
        this.manager.resetInterstitialLoopCount();
    }

    @Override
    public void onAdFailed(InterstitialAd interstitialAd) {
        if (this.manager.getInterstitialCallback() != null) {
            this.manager.getInterstitialCallback().onAdFailed(interstitialAd);
        }
    }

    @Override
    public void onAdClosed(InterstitialAd interstitialAd) {
        if (this.manager.getInterstitialCallback() != null) {
            this.manager.getInterstitialCallback().onAdClosed(interstitialAd);
        }
    }
}
