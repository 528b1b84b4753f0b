/*
 * Base for rewarded video ads. Subclasses supply the loaded state and showing, while this class
 * holds the listener, sets the ad type in its constructor and builds its frequency-cap storage key
 * from a decoded prefix plus the placement id. canShow combines the subclass's isLoaded with the
 * inherited isLimited cap check.
 */
package ads2;

import android.content.Context;

public abstract class RewardedVideoAd extends FrequencyCappedAd {
    private RewardedVideoAdListener listener;
    private static String keyPrefix = "";
    static {
        keyPrefix = me.StringDecoder.decode(new byte[] {}, "");
    }

    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
        setAdType(me.StringDecoder.decode(new byte[] {}, ""));
    }

    public void setListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public abstract boolean isLoaded();

    public abstract void showAd(String id);

    @Override
    String getStorageKey() {
        // One key per placement id, so instances sharing a placement id read and write the same
        // cap record.
        return keyPrefix + placementId;
    }

    public boolean canShow(){
        return isLoaded() && !isLimited();
    }

    public RewardedVideoAdListener getListener() {
        return listener;
    }

    /**
     * Returns the same field as getListener.
     */
    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return listener;
    }
}
