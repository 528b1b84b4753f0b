/*
 * Plain data holder for one ad placement's settings, filled field by field by
 * AdManager.parseConfig from one JSON entry; startTime, interval and maxCount become -1 when
 * absent.
 */
package com.appsflyer.ad.newbyear.icon;

public class AdItem {

    public String id;

    /**
     * 标题
     */
    public String title;
    /**
     * 图标地址
     */
    public String iconUrl;


    /**
     * 广告类型
     */
    public String type;

    /**
     * 广告渠道
     */
    public String source;
    /**
     * 数据
     */
    public String url = "";


    /**
     * 包名
     */
    public String packageName;

    /**
     * 开始时间
     */
    public long startTime;
    /**
     * 展示间隔(秒)
     */
    public long interval;
    /**
     * 最大展示次数
     */
    public int maxCount;
}
