package ads.manager;

import ads2.BannerAd;
import ads2.BannerAdListener;
import ads.bridge.InterstitialAdManager;
import decoder.StringDecoder;

class AdEventForwarder implements BannerAdListener {
    final AdManager manager;

    AdEventForwarder(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed(BannerAd bannerAd) {
        if (this.manager.rewardedListener != null) {
            this.manager.rewardedListener.onAdClosed(bannerAd.getExtraInfo());
        }
        InterstitialAdManager.getInstance().recordShowTime();
    }

    @Override
    public void onAdRewarded(BannerAd bannerAd) {
        this.manager.reportEvent(
            StringDecoder.decode(new byte[]{},"")
            , StringDecoder.decode(new byte[]{},"")
            , bannerAd.getNetwork()
            , bannerAd.getExtraInfo()
        );
        if (this.manager.rewardedListener != null) {
            this.manager.rewardedListener.onAdRewarded(bannerAd.getExtraInfo());
        }
    }

    @Override
    public void onAdClicked(BannerAd bannerAd) {
        if (this.manager.rewardedListener != null) {
            this.manager.rewardedListener.onAdClicked(bannerAd.getExtraInfo());
        }
    }

    @Override
    public void onAdShow(BannerAd bannerAd) {
        this.manager.reportEvent(
            StringDecoder.decode(new byte[]{},"")
            , StringDecoder.decode(new byte[]{},"")
            , bannerAd.getNetwork()
            , bannerAd.getExtraInfo()
        );
        if (this.manager.rewardedListener != null) {
            this.manager.rewardedListener.onAdShow(bannerAd.getExtraInfo());
        }
    }
}
