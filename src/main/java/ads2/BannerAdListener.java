package ads2;

public interface BannerAdListener {

    public abstract void onAdLoaded(BannerAd bannerAd);

    public abstract void onAdFailed(BannerAd bannerAd);

    public abstract void onAdClicked(BannerAd bannerAd);
    public abstract void onAdClosed(BannerAd bannerAd);
}
