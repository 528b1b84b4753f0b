package ads2;

import android.content.Context;
import android.util.Log;

import app.util.AppHelper;

public abstract class FrequencyCappedAd {

    private final String TAG = me.StringDecoder.decode(new byte[] {}, ""); // should be static

    // Limits for when ads are to no longer be shown (zero is no limit)
    private int viewLimit = -1;
    private int loopLimit = -1;

    private int loopCount = 0;
    private int viewCount = 0;
    protected String placementId = "";
    private String network = "";
    private String extraInfo = "";
    private Context context;

    private String adType = "";

    public FrequencyCappedAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        viewCount = AppHelper.getInt2(context, getStorageKey(), 0);
    }

    private void persistCounts() {
        AppHelper.putInt2(context, getStorageKey(), viewCount);
    }

    /**
     * @return true if one more impression reaches the loop or view limit
     */
    public boolean isNearLimit() {
        boolean atLimit = false;
        boolean atLoopLimit = loopLimit > 0 && loopCount >= (loopLimit - 1);
        boolean atViewLimit = viewLimit > 0 && viewCount >= (viewLimit - 1);
        atLimit = atLoopLimit || atViewLimit;

        Log.v(TAG, placementId + me.StringDecoder.decode(new byte[] {}, "") + atLimit);

        return atLimit;
    }

    /**
     * Should be called by the client ad class whenever an impression is recoreded
     */
    public void recordImpression() {
        loopCount++;
        viewCount++;
        persistCounts();
    }

    public String getPlacementId() {
        return placementId;
    }

    public void resetCounts() {
        viewCount = loopCount = 0;
        persistCounts();
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getNetwork() {
        return network;
    }

    /**
     * Has the loop count or the view count reached its limit?
     */
    public boolean isLimited() {
        boolean limitReached = false;
        boolean loopLimitReached = loopLimit > 0 && loopCount >= loopLimit;
        boolean viewLimitReached = viewLimit > 0 && viewCount >= viewLimit;
        limitReached = loopLimitReached || viewLimitReached;

        Log.v(TAG, me.StringDecoder.decode(new byte[] {}, "") + adType
                + me.StringDecoder.decode(new byte[] {}, "") + placementId
                + me.StringDecoder.decode(new byte[] {}, "") + limitReached
                + me.StringDecoder.decode(new byte[] {}, "") + loopCount
                + me.StringDecoder.decode(new byte[] {}, "") + loopLimit
                + me.StringDecoder.decode(new byte[] {}, "") + viewCount
                + me.StringDecoder.decode(new byte[] {}, "") + viewLimit);

        return limitReached;
    }

    public void resetLoopCount() {
        loopCount = 0;
    }

    /**
     * Ad type label used in the log output
     */
    protected void setAdType(String s) {
        this.adType = s;
    }

    /**
     * Set a value for the loop limit, before an ad is no longer shown
     */
    public void setLoopLimit(int limit) {
        loopLimit = limit;
    }

    abstract String getStorageKey();

    public void setNetwork(String s) {
        network = s;
    }

    public void setExtraInfo(String s) {
        extraInfo = s;
    }

    public void setViewLimit(int limit) {
        viewLimit = limit;
    }
}
