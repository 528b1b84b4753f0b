/*
 * Adapts the MAX interstitial manager to the InterstitialAd interface. The constructor installs
 * this unit's events adapter as the manager's listener, and showAd installs it again right before
 * showing, so that adapter is the one set when this show starts. isLoaded asks the manager about
 * placementId, while showAd shows by the id passed in, after storing it as extra info and
 * recording an impression.
 */
package units;

import android.content.Context;

import ads.bridge.AdEventListener;
import ads.bridge.InterstitialAdManager;
import ads2.InterstitialAd;
import ads2.InterstitialAdListener;

/**
 * An interstitial unit of AdWaterfall's list, shown through the MAX interstitial (ads.bridge.InterstitialAdManager).
 * Its shown, clicked and closed events go to the unit's listener.
 */
public class InterstitialAdUnit extends InterstitialAd {
    /**
     * Only show, close and click are passed on, each to the listener current at the time of the
     * event; load, load-failure and reward callbacks do nothing.
     */
    private final AdEventListener events = new AdEventListener() {
        @Override
        public void onAdLoaded(String placementId) {
        }

        @Override
        public void onAdLoadFailed(String placementId) {
        }

        @Override
        public void onAdShow(String placementId) {
            InterstitialAdListener l = getListener();
            if (l != null) l.onAdShow(InterstitialAdUnit.this);
        }

        @Override
        public void onAdClosed(String placementId) {
            InterstitialAdListener l = getListener();
            if (l != null) l.onAdClosed(InterstitialAdUnit.this);
        }

        @Override
        public void onAdClicked(String placementId) {
            InterstitialAdListener l = getListener();
            if (l != null) l.onAdClicked(InterstitialAdUnit.this);
        }

        @Override
        public void onAdRewarded(String placementId) {
        }
    };

    public InterstitialAdUnit(Context context, String adId) {
        super(context, adId);
        setNetwork(adId);
        InterstitialAdManager.getInstance().setListener(events);
    }

    @Override
    public boolean isLoaded() {
        return InterstitialAdManager.getInstance().hasInterstitialAd(placementId);
    }

    @Override
    public void showAd(String id) {
        setExtraInfo(id);
        // Called unconditionally before the show request, so the impression is recorded whatever
        // the manager then does.
        recordImpression();
        InterstitialAdManager.getInstance().setListener(events).showInterstitialAd(id);
    }
}
