/*
 * Relays an interstitial ad's close, click and show callbacks to the AdManager it was built with.
 * When the manager's showingInterstitial flag is set, close and show first report an event with
 * the ad's network and extra info, and a close also gives the rewarded listener a reward and then
 * a close. The interstitial listener, when set, gets each callback with the ad's extra info. Close
 * and show both end by recording the show time on the manager.
 */
package ads.manager;

import ads2.InterstitialAd;
import ads2.InterstitialAdListener;
import decoder.StringDecoder;

class InterstitialAdForwarder implements InterstitialAdListener {
    final AdManager manager;

    InterstitialAdForwarder(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed(InterstitialAd interstitialAd) {
        if (this.manager.showingInterstitial) {
            this.manager.reportEvent(
                StringDecoder.decode(new byte[]{},"")
                , StringDecoder.decode(new byte[]{},"")
                , interstitialAd.getNetwork()
                , interstitialAd.getExtraInfo()
            );
            // The reward is delivered before the close, so a rewarded listener sees the reward
            // before it hears that the ad ended.
            if (this.manager.rewardedListener != null) {
                this.manager.rewardedListener.onAdRewarded(interstitialAd.getExtraInfo());
                this.manager.rewardedListener.onAdClosed(interstitialAd.getExtraInfo());
            }
        }
        if (this.manager.interstitialListener != null) {
            this.manager.interstitialListener.onAdClosed(interstitialAd.getExtraInfo());
        }
        // Runs whether or not the flag is set or a listener exists, so every close and show
        // updates the show time.
        this.manager.recordShowTime();
    }

    @Override
    public void onAdClicked(InterstitialAd interstitialAd) {
        if (this.manager.interstitialListener != null) {
            this.manager.interstitialListener.onAdClicked(interstitialAd.getExtraInfo());
        }
    }

    @Override
    public void onAdShow(InterstitialAd interstitialAd) {
        if (this.manager.showingInterstitial) {
            this.manager.reportEvent(
                StringDecoder.decode(new byte[]{},"")
                , StringDecoder.decode(new byte[]{},"")
                , interstitialAd.getNetwork()
                , interstitialAd.getExtraInfo()
            );
        }
        if (this.manager.interstitialListener != null) {
            this.manager.interstitialListener.onAdShow(interstitialAd.getExtraInfo());
        }
        this.manager.recordShowTime();
    }
}
