/*
 * Reacts only to close events. On a close it sends a Unity message made of two decoded strings
 * through the static UnityPlayerActivity.UnitySendMessage. The ad id is not included, every other
 * callback is ignored and the stored bridge is never read.
 */
package ads;

import codec.StringDecoder;

import ads.bridge.AdEventListener;
import com.evroren.unityapp.UnityPlayerActivity;

class UnityAdCloseNotifier implements AdEventListener {

    UnityAdCloseNotifier(AdsBridge bridge) {
        this.adsBridge = bridge;
    }

    final AdsBridge adsBridge;

    @Override
    public void onAdClosed(String id) {
        UnityPlayerActivity.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onAdClicked(String id) {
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
