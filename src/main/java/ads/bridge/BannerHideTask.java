/*
 * Runnable posted by BannerAdManager.setAdUnitIdAndLoad. It calls hideBannerAd, which recycles the
 * banner and loads one for the new id.
 */
package ads.bridge;

class BannerHideTask implements Runnable {
    final BannerAdManager owner;

    BannerHideTask(BannerAdManager manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        owner.hideBannerAd();
    }
}
