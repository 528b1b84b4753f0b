package units;

import android.content.Context;

/**
 * The interstitial unit of AdWaterfall's second source id; the tree has no other interstitial source than MAX,
 * so it is shown like InterstitialAdUnit, and its network is its own id.
 */
public class InterstitialAdVariant extends InterstitialAdUnit {
    public InterstitialAdVariant(Context context, String adId) {
        super(context, adId);
    }
}
