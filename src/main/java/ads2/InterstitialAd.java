/*
 * Specialises the frequency-capped base for interstitial ads by adding a listener slot, a
 * per-placement storage key and a show check; subclasses supply loading and display.
 */
package ads2;

import android.content.Context;

public abstract class InterstitialAd extends FrequencyCappedAd {

    private InterstitialAdListener listener;
    private static String keyPrefix = "";
    static {
        keyPrefix = me.StringDecoder.decode(new byte[] {}, "");
    }

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
        setAdType(me.StringDecoder.decode(new byte[] {}, ""));
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    String getStorageKey() {
        // The base constructor calls this to read the saved view count before this class's
        // constructor body runs, which works because keyPrefix is static and the base assigns
        // placementId before the call.
        return keyPrefix + placementId;
    }

    public InterstitialAdListener getListener() {
        return listener;
    }

    public abstract boolean isLoaded();

    public abstract void showAd(String id);
    public boolean canShow(){
        // True only when the ad is loaded and neither the loop limit nor the view limit has been
        // reached.
        return isLoaded() && !isLimited();
    }
}
