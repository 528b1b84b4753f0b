/*
 * Limits how often one placement may show, using two checks: a minimum gap since the last show and
 * a maximum number of shows. The count is stored through AppHelper under the key prefix plus
 * placementId, so it survives restarts. lastShownTime lives only in memory and starts at 0, so the
 * gap check never blocks the first show after construction. A limit of zero or less turns its
 * check off.
 */
package com.appsflyer.ad.newbyear.icon;

import android.content.Context;
import android.util.Log;

import app.util.AppHelper;

public class FrequencyCap {

    private static String keyPrefix = me.StringDecoder.decode(new byte[]{}, "");

    private Context context;

    private static final String TAG = me.StringDecoder.decode(new byte[]{}, "");

    /**
     * 最大显示次数(窗口内)
     */
    private int maxCount = -1;
    /**
     * 时间窗口长度
     */
    private long windowSeconds = -1;
    /**
     * 当前窗口中显示次数
     */
    private int count = 0;
    /**
     * 最后一次显示时间
     */
    private long lastShownTime = 0;

    /**
     * 广告位ID
     */
    private String placementId = "";

    public FrequencyCap(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;

        // Restores the persisted count, with 0 when nothing is saved yet.
        count = AppHelper.getInt2(context, cacheKey(), 0);

    }

    /**
     * 设置最大窗口内显示次数
     */
    public void setMaxCount(int count) {
        this.maxCount = count;
    }

    /**
     * 设置频次窗口时长
     */
    public void setWindowSeconds(int seconds) {
        this.windowSeconds = seconds;
    }


    public boolean canShow() {
        return !isLimited();
    }


    /**
     * 统一缓存Key
     */
    private String cacheKey() {
        return keyPrefix + placementId;
    }

    /**
     * 是否限制展示
     *
     * @return true 限制
     */
    private boolean isLimited() {
        long now = System.currentTimeMillis();
        // 距上次展示仍在时间窗口内
        boolean isExceedWindow = windowSeconds > 0 && ((now - lastShownTime) <= windowSeconds * 1000);
        // With maxCount 3, the third recorded show makes count 3, which blocks further shows until
        // reset.
        boolean isExceedCount = maxCount > 0 && count >= maxCount;
        boolean isLimited = isExceedWindow || isExceedCount;

        android.util.Log.v(TAG, me.StringDecoder.decode(new byte[]{}, "") + placementId + me.StringDecoder.decode(new byte[]{}, "") + isLimited + me.StringDecoder.decode(new byte[]{}, "") + (now - lastShownTime) + me.StringDecoder.decode(new byte[]{}, "") + windowSeconds + me.StringDecoder.decode(new byte[]{}, "") + count + me.StringDecoder.decode(new byte[]{}, "") + maxCount);
        return isLimited;
    }

    /**
     * 记录一次展示
     */
    public void recordShow() {
        // Only the count is saved; the timestamp is lost when the object is recreated.
        count++;
        lastShownTime = System.currentTimeMillis();

        save();
    }

    /**
     * 保存到缓存
     */
    private void save() {
        AppHelper.putInt2(context, cacheKey(), count);
    }

    /**
     * Clears the count but keeps lastShownTime, so a recent show still blocks through the time
     * window.
     */
    public void reset() {
        count = 0;
        save();
    }


}
