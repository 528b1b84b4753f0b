/*
 * Runnable posted with a delay by scheduleRetry. It reloads whichever wrapper the owner holds when
 * it runs.
 */
package ads.bridge;

class InterstitialReloadTask implements Runnable {
    final InterstitialAdManager owner;

    InterstitialReloadTask(InterstitialAdManager manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        // Does nothing if no wrapper has been created yet.
        if (owner.interstitialAd != null) {
            owner.interstitialAd.loadAd();
        }
    }
}
