/*
 * Receives interstitial ad events from the SDK and relays each one to the listener held in
 * AdManager.interstitialAdListener when the event arrives. Click and show events first report to
 * AdManager.trackEvent with three decoded strings. Close, load, load-failure and reward events are
 * only forwarded.
 */
package ads;

import codec.StringDecoder;

import ads.bridge.AdEventListener;

class InterstitialAdListenerAdapter implements AdEventListener {

    InterstitialAdListenerAdapter(AdManager manager) {
        adManager = manager;
    }

    final AdManager adManager;


    @Override
    public void onAdClicked(String id) {
        adManager.trackEvent(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));

        // Copying the field into a local before the check means a setter call between the check
        // and the call cannot cause a null dereference here.
        AdEventListener listener = adManager.interstitialAdListener;
        if (listener != null) {
            listener.onAdClicked(id);
        }
    }

    @Override
    public void onAdClosed(String id) {
        AdEventListener listener = adManager.interstitialAdListener;
        if (listener != null) {
            listener.onAdClosed(id);
        }
    }

    @Override
    public void onAdLoadFailed(String id) {
        AdEventListener listener = adManager.interstitialAdListener;
        if (listener != null) {
            listener.onAdLoadFailed(id);
        }
    }

    @Override
    public void onAdLoaded(String id) {
        AdEventListener listener = adManager.interstitialAdListener;
        if (listener != null) {
            listener.onAdLoaded(id);
        }
    }

    @Override
    public void onAdRewarded(String id) {
        AdEventListener listener = adManager.interstitialAdListener;
        if (listener != null) {
            listener.onAdRewarded(id);
        }
    }

    @Override
    public void onAdShow(String id) {
        adManager.trackEvent(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));

        AdEventListener listener = adManager.interstitialAdListener;
        if (listener != null) {
            listener.onAdShow(id);
        }
    }
}
