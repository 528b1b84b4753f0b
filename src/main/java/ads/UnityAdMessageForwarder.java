/*
 * Sends click, load, reward and show events to Unity, each as a message carrying the ad id. Close
 * and load-failure events are ignored.
 */
package ads;

import ads.bridge.AdEventListener;
import com.evroren.unityapp.UnityPlayerActivity;

import codec.StringDecoder;

class UnityAdMessageForwarder implements AdEventListener {

    UnityAdMessageForwarder(AdsBridge bridge) {
        this.adsBridge = bridge;
    }

    final AdsBridge adsBridge;

    /**
     * This helper calls the static UnityPlayerActivity.UnitySendMessage directly rather than going
     * through the stored bridge.
     */
    private void forwardToUnity(String id) {
        String receiver = StringDecoder.decode(new byte[]{}, "");
        UnityPlayerActivity.UnitySendMessage(receiver, id);
    }

    @Override
    public void onAdClicked(String id) {
        forwardToUnity(id);
    }

    @Override
    public void onAdClosed(String id) {
    }

    @Override
    public void onAdLoadFailed(String id) {
    }

    @Override
    public void onAdLoaded(String id) {
        forwardToUnity(id);
    }

    @Override
    public void onAdRewarded(String id) {
        forwardToUnity(id);
    }

    @Override
    public void onAdShow(String id) {
        forwardToUnity(id);
    }
}
