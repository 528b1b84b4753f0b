/*
 * Forwards click, show and close events to Unity through the bridge's UnitySendMessage, each
 * carrying the ad id. The shared rewardEarned flag on AdsBridge decides whether a reward message
 * is added when the ad closes. The flag gives correct results only when onAdShow comes before
 * onAdRewarded and onAdClosed for the same ad.
 */
package ads;

import codec.StringDecoder;

import ads.bridge.AdEventListener;

class UnityAdForwarder implements AdEventListener {

    UnityAdForwarder(AdsBridge bridge) {
        this.adsBridge = bridge;
    }

    final AdsBridge adsBridge;

    @Override
    public void onAdClicked(String id) {
        String receiver = StringDecoder.decode(new byte[]{}, "");
        adsBridge.UnitySendMessage(receiver, id);
    }

    @Override
    public void onAdClosed(String id) {
        // For example, show clears the flag and rewarded sets it, so close sends the reward
        // message before the closed message. A close with no reward in between sends only the
        // closed message.
        if (adsBridge.rewardEarned) {
            String rewardedReceiver = StringDecoder.decode(new byte[]{}, "");
            adsBridge.UnitySendMessage(rewardedReceiver, id);
        }

        String closedReceiver = StringDecoder.decode(new byte[]{}, "");
        adsBridge.UnitySendMessage(closedReceiver, id);
    }

    @Override
    public void onAdLoadFailed(String id) {
    }

    @Override
    public void onAdLoaded(String id) {
    }

    @Override
    public void onAdRewarded(String id) {
        adsBridge.rewardEarned =true;
    }

    @Override
    public void onAdShow(String id) {
        adsBridge.rewardEarned = false;
        String receiver = StringDecoder.decode(new byte[]{}, "");
        adsBridge.UnitySendMessage(receiver, id);

    }
}
