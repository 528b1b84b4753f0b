/*
 * Passes only reward events on to Unity, sending the ad id to a decoded receiver through
 * UnityPlayerActivity.UnitySendMessage. The other five callbacks have empty bodies, and the stored
 * bridge is never read.
 */
package ads;

import ads.bridge.AdEventListener;
import com.evroren.unityapp.UnityPlayerActivity;

import codec.StringDecoder;

class UnityRewardForwarder implements AdEventListener {

    UnityRewardForwarder(AdsBridge bridge) {
        this.adsBridge = bridge;
    }

    final AdsBridge adsBridge;

    @Override
    public void onAdRewarded(String id) {
        String receiver = StringDecoder.decode(new byte[]{}, "");
        UnityPlayerActivity.UnitySendMessage(receiver, id);
    }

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
    public void onAdShow(String id) {
    }
}
