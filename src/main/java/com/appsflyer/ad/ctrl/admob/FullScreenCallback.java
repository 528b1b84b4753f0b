/*
 * Handles the display of one loaded app-open ad for its AdmobAppOpenAd owner. Showing sets the
 * shared isShowingAd flag and logs an analytics event. Dismissing or failing to show drops the
 * used ad and calls fetchAd, so a fresh one can be ready for the next foreground; clicks are
 * logged as well.
 */
package com.appsflyer.ad.ctrl.admob;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import me.StringDecoder;

/**
 * Full screen callbacks
 */
class FullScreenCallback extends FullScreenContentCallback {
    final AdmobAppOpenAd owner;

    FullScreenCallback(AdmobAppOpenAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // Clearing the ad must come before fetchAd, because fetchAd skips loading while both an ad
        // and an activity are present.
        owner.appOpenAd = null;
        AdmobAppOpenAd.isShowingAd = false;
        owner.fetchAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // isShowingAd is left alone here because it is only set once the ad has actually shown.
        owner.appOpenAd = null;
        owner.fetchAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        AdmobAppOpenAd.isShowingAd = true;
        // The unit id fills both the ad-platform and impression-id arguments, and the value is
        // zero.
        owner.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), owner.AD_UNIT_ID, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.00D, "", "", StringDecoder.decode(new byte[]{}, ""), owner.AD_UNIT_ID);

    }

    @Override
    public void onAdImpression() {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onAdClicked() {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        owner.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), owner.AD_UNIT_ID, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.00D, "", "", StringDecoder.decode(new byte[]{}, ""), owner.AD_UNIT_ID);
    }
}
