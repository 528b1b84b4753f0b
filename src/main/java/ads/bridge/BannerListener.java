/*
 * Receives AppLovin MAX banner callbacks for BannerAdManager and forwards load, failure, display,
 * hide and click events to the owner's listener, skipping them while it is null. Collapse, expand
 * and display-failure callbacks do nothing.
 */
package ads.bridge;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import decoder.StringDecoder;

class BannerListener implements MaxAdViewAdListener {
    final BannerAdManager owner;

    BannerListener(BannerAdManager manager) {
        this.owner = manager;
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (owner.listener != null) {
            // Banner events carry an empty placement id, whereas interstitial events pass the last
            // shown placement.
            owner.listener.onAdClicked("");
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (owner.listener != null) {
            owner.listener.onAdShow("");
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (owner.listener != null) {
            owner.listener.onAdClosed("");
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Set before the listener is notified, so the next showBannerAd recycles and reloads
        // instead of showing.
        owner.loadFailed = true;
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
        if (owner.listener != null) {
            owner.listener.onAdLoadFailed("");
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (owner.listener != null) {
            owner.listener.onAdLoaded("");
        }
    }

}
