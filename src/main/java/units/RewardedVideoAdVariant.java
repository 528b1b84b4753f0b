package units;

import android.content.Context;

/**
 * The rewarded unit of AdWaterfall's second source id; the tree has no other rewarded ad source than MAX,
 * so it is shown like RewardedVideoAdUnit, and its network is its own id.
 */
public class RewardedVideoAdVariant extends RewardedVideoAdUnit {
    public RewardedVideoAdVariant(Context context, String adId) {
        super(context, adId);
    }
}
