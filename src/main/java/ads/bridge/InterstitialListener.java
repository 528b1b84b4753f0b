/*
 * Receives MAX interstitial callbacks for InterstitialAdManager. It turns them into
 * AdEventListener events tagged with lastPlacement and does the owner's retry and show-time
 * bookkeeping.
 */
package ads.bridge;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import decoder.StringDecoder;

class InterstitialListener implements MaxAdListener {
    final InterstitialAdManager owner;

    InterstitialListener(InterstitialAdManager manager) {
        this.owner = manager;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (owner.listener != null) {
            owner.listener.onAdClicked(InterstitialAdManager.lastPlacement);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
        // A display failure queues a delayed reload but raises no listener event.
        owner.scheduleRetry();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (owner.listener != null) {
            owner.listener.onAdShow(InterstitialAdManager.lastPlacement);
        }
        // Display records the show time and clears the backoff counter.
        owner.recordShowTime();
        owner.resetRetryCount();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // After a close, the same wrapper is reloaded at once so an ad is ready for the next show,
        // and the backoff restarts from 1 s.
        owner.resetRetryCount();
        if (owner.interstitialAd != null) {
            owner.interstitialAd.loadAd();
        }
        if (owner.listener != null) {
            owner.listener.onAdClosed(InterstitialAdManager.lastPlacement);
        }
        // The show time is refreshed on close as well, so getLastShowTime reflects when the ad was
        // dismissed.
        owner.recordShowTime();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
        if (owner.listener != null) {
            owner.listener.onAdLoadFailed(InterstitialAdManager.lastPlacement);
        }
        // Each load failure queues a reload with the next backoff delay, after the listener has
        // been notified.
        owner.scheduleRetry();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (owner.listener != null) {
            owner.listener.onAdLoaded(InterstitialAdManager.lastPlacement);
        }
        owner.resetRetryCount();
    }
}
