/*
 * Adapts the shared RewardedVideoManager singleton to one unit. The constructor records the unit's
 * id as its network and points the manager's single listener at this unit's forwarder. showAd
 * points it there again before each show. Load events are dropped, while show, close, click and
 * reward events go to the unit's own listener, if one is set, with the unit itself as the source.
 * isLoaded asks the manager about the placementId field and keeps no state of its own.
 */
package units;

import android.content.Context;

import ads.bridge.AdEventListener;
import ads.bridge.RewardedVideoManager;
import ads2.RewardedVideoAd;
import ads2.RewardedVideoAdListener;

/**
 * A rewarded unit of AdWaterfall's list, shown through the MAX rewarded ad (ads.bridge.RewardedVideoManager).
 * Its shown, rewarded, clicked and closed events go to the unit's listener.
 */
public class RewardedVideoAdUnit extends RewardedVideoAd {
    /**
     * The placement argument is ignored. The listener is read at each event, so a listener set
     * after construction still gets them.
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
            RewardedVideoAdListener l = getListener();
            if (l != null) l.onAdShow(RewardedVideoAdUnit.this);
        }

        @Override
        public void onAdClosed(String placementId) {
            RewardedVideoAdListener l = getListener();
            if (l != null) l.onAdClosed(RewardedVideoAdUnit.this);
        }

        @Override
        public void onAdClicked(String placementId) {
            RewardedVideoAdListener l = getListener();
            if (l != null) l.onAdClicked(RewardedVideoAdUnit.this);
        }

        @Override
        public void onAdRewarded(String placementId) {
            RewardedVideoAdListener l = getListener();
            if (l != null) l.onAdRewarded(RewardedVideoAdUnit.this);
        }
    };

    public RewardedVideoAdUnit(Context context, String adId) {
        super(context, adId);
        setNetwork(adId);
        RewardedVideoManager.getInstance().setListener(events);
    }

    @Override
    public boolean isLoaded() {
        return RewardedVideoManager.getInstance().hasRewardedVideo(placementId);
    }

    /** Shows the ad for the game's placement. */
    @Override
    public void showAd(String id) {
        setExtraInfo(id);
        recordImpression();
        // The manager holds one listener, so setting it again here makes sure this show's events
        // reach this unit and not a unit built later.
        RewardedVideoManager.getInstance().setListener(events).showRewardedVideo(id);
    }
}
