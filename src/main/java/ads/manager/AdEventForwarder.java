/*
 * Relays rewarded-video callbacks from the ads2 listener to the AdEventListener stored in
 * AdManager.rewardedListener, passing each ad's extra info as the placement string. The field is
 * read on every callback, so a listener set after this forwarder exists is still reached. Show and
 * reward callbacks first log an analytics event through AdManager.reportEvent, and close also
 * records the show time on InterstitialAdManager.
 */
package ads.manager;

import ads2.RewardedVideoAd;
import ads2.RewardedVideoAdListener;
import ads.bridge.InterstitialAdManager;
import decoder.StringDecoder;

class AdEventForwarder implements RewardedVideoAdListener {
    /**
     * The AdManager that created this forwarder; only its rewardedListener field and reportEvent
     * are used.
     */
    final AdManager manager;

    AdEventForwarder(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed(RewardedVideoAd rewardedVideoAd) {
        if (this.manager.rewardedListener != null) {
            this.manager.rewardedListener.onAdClosed(rewardedVideoAd.getExtraInfo());
        }
        // Runs even when no listener is set, so every rewarded close updates the interstitial
        // manager's show time.
        InterstitialAdManager.getInstance().recordShowTime();
    }

    @Override
    public void onAdRewarded(RewardedVideoAd rewardedVideoAd) {
        // Logged before the listener call, so the event is recorded whether or not a listener is
        // set.
        this.manager.reportEvent(
            StringDecoder.decode(new byte[]{},"")
            , StringDecoder.decode(new byte[]{},"")
            , rewardedVideoAd.getNetwork()
            , rewardedVideoAd.getExtraInfo()
        );
        if (this.manager.rewardedListener != null) {
            this.manager.rewardedListener.onAdRewarded(rewardedVideoAd.getExtraInfo());
        }
    }

    @Override
    public void onAdClicked(RewardedVideoAd rewardedVideoAd) {
        if (this.manager.rewardedListener != null) {
            this.manager.rewardedListener.onAdClicked(rewardedVideoAd.getExtraInfo());
        }
    }

    @Override
    public void onAdShow(RewardedVideoAd rewardedVideoAd) {
        this.manager.reportEvent(
            StringDecoder.decode(new byte[]{},"")
            , StringDecoder.decode(new byte[]{},"")
            , rewardedVideoAd.getNetwork()
            , rewardedVideoAd.getExtraInfo()
        );
        if (this.manager.rewardedListener != null) {
            this.manager.rewardedListener.onAdShow(rewardedVideoAd.getExtraInfo());
        }
    }
}
