package ads.manager;

import ads.bridge.BannerAdManager;

/**
 * Keeps the banner out of the way of full-screen video: the SDK start creates it (init), the activity start
 * tells it the banner can be handled (onActivityReady), and when a rewarded video shows the banner is taken
 * off the screen; the game shows it again with acgemc_showBannerAdView.
 */
public class BannerAdRouter {
    private static final BannerAdRouter INSTANCE = new BannerAdRouter();

    private boolean activityReady = false;

    private BannerAdRouter() {
    }

    public static BannerAdRouter getInstance() {
        return INSTANCE;
    }

    public void init() {
        activityReady = false;
    }

    public void onActivityReady() {
        activityReady = true;
    }

    public void onVideoAdShow() {
        if (activityReady) {
            BannerAdManager.getInstance().hideBannerAd();
        }
    }
}
