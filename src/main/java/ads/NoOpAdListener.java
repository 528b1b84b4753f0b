/*
 * Implements every ad callback with an empty body, giving a listener that accepts all events and
 * does nothing with them; the constructor only stores the bridge.
 */
package ads;

import ads.bridge.AdEventListener;

class NoOpAdListener implements AdEventListener {

    NoOpAdListener(AdsBridge bridge) {
        this.adsBridge = bridge;
    }

    final AdsBridge adsBridge;

    @Override
    public void onAdClicked(String id) {
    }

    @Override
    public void onAdClosed(String id) {
    }

    @Override
    public void onAdLoadFailed(String id) {
    }

    @Override
    public void onAdLoaded(String id) {
    }

    @Override
    public void onAdRewarded(String id) {
    }

    @Override
    public void onAdShow(String id) {
    }
}
