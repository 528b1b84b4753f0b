/*
 * Event names for the icon-ad bundle, each computed once at class initialization by passing a byte
 * array and key to me.StringDecoder.decode, plus the AdListener callback interface through which
 * ad show, click, load and reward are reported. Because every name comes from a method call, none
 * is a compile-time constant: they cannot serve as switch case labels and are read at runtime
 * rather than copied into callers.
 */
package com.appsflyer.ad.newbyear.icon;

public class AdEvents {
    /**
     * 曝光
     */
    public static final String IMPRESSION = me.StringDecoder.decode(new byte[]{},
            "");
    /**
     * 点击
     */
    public static final String CLICK = me.StringDecoder.decode(new byte[]{},
            "");
    /**
     * 奖励
     */
    public static final String REWARDED = me.StringDecoder.decode(new byte[]{},
            "");

    /**
     * 奖励点击
     */
    public static final String REWARDED_CLICK = me.StringDecoder.decode(new byte[]{},
            "");
    public static final String EMPTY = me.StringDecoder.decode(new byte[]{},
            "");
    /**
     * 跳转商店
     */
    public static final String STORE = me.StringDecoder.decode(new byte[]{},
            "");

    /**
     * 跳转URL
     */
    public static final String URL = me.StringDecoder.decode(new byte[]{},
            "");

    /**
     * 宝箱广告
     */
    public static final String BOX = me.StringDecoder.decode(new byte[]{},
            "");

    public static final String APPLUCK = me.StringDecoder.decode(new byte[]{},
            "");

    /**
     * 广告事件回调
     */
    public interface AdListener {
        /**
         * Each callback takes a single string, which the caller supplies.
         */
        void onAdShow(String str);

        void onAdClicked(String str);

        void onAdLoaded(String str);

        void onAdRewarded(String str);
    }
}
