package ads2;

public interface InterstitialAdListener {

    public abstract void onAdLoaded(InterstitialAd interstitialAd);

    public abstract void onAdFailed(InterstitialAd interstitialAd);

    public abstract void onAdClosed(InterstitialAd interstitialAd);

}
