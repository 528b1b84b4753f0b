package ads2;

public interface BannerAdListener {

    public abstract void onAdClosed(BannerAd bannerAd);

    public abstract void onAdRewarded(BannerAd bannerAd);

    public abstract void onAdClicked(BannerAd bannerAd);
    public abstract void onAdShow(BannerAd bannerAd);
}
