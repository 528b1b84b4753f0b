package ads.manager;

import ads2.BannerAd;
import ads2.BannerAdListener;

class InterstitialEventForwarder implements BannerAdListener {
    final AdManager2 manager;

    InterstitialEventForwarder(AdManager2 adManager) {
        this.manager = adManager;
    }

    @Override
    public void onAdClosed(BannerAd bannerAd) {
        if (this.manager.getRewardedVideoCallback() != null) {
            this.manager.getRewardedVideoCallback().onAdClosed(bannerAd);
        }
        this.manager.resetRewardedLoopCount();
    }

    @Override
    public void onAdRewarded(BannerAd bannerAd) {
        if (this.manager.getRewardedVideoCallback() != null) {
            this.manager.getRewardedVideoCallback().onAdRewarded(bannerAd);
        }
    }

    @Override
    public void onAdClicked(BannerAd bannerAd) {
        if (this.manager.getRewardedVideoCallback() != null) {
            this.manager.getRewardedVideoCallback().onAdClicked(bannerAd);
        }
    }

    @Override
    public void onAdShow(BannerAd bannerAd) {
        if (this.manager.getRewardedVideoCallback() != null) {
            this.manager.getRewardedVideoCallback().onAdShow(bannerAd);
        }
    }
}
