/*
 * Singleton registry of ad placements, keyed by placement id, that is built and refreshed from a
 * JSON config string by parseConfig. Each placement gets an IconController with an AdItem and a
 * FrequencyCap. showAd draws the icon only when that cap allows it, then for one particular ad
 * type preloads an H5PageHolder into pageViews. Show, click, load and reward callbacks coming back
 * from controllers go to AnalyticsFacade (show and click only) and to one listener as small JSON
 * strings. parseConfig must run first, because every per-id public method does nothing for an id
 * it has not registered.
 */
package com.appsflyer.ad.newbyear.icon;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics2.AnalyticsFacade;
import core.AppContext;

public class AdManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }
    /**
     * Holds one listener only; setListener replaces any earlier one. While it is null, show and
     * click events are still logged but load and reward events are dropped.
     */
    private AdEvents.AdListener listener;
    //广告位管理；广告位id:广告位
    private Map<String, IconController> ads = new HashMap<>();

    /**
     * Keyed by adInfo.id, which parseConfig always sets equal to the key used in ads, so both maps
     * share the same ids.
     */
    private Map<String, H5PageHolder> pageViews = new HashMap<>();

    private AdManager() {
    }


    /**
     * H5广告页预加载
     */
    private void preload(Activity activity, String id) {
        // Builds a holder only once per id; a later call keeps the existing holder even if the
        // config changed since, until releaseView drops it.
        IconController iconController = findAd(id);
        if (iconController != null && TextUtils.equals(iconController.adInfo.type, me.StringDecoder.decode(new byte[]{}, ""))) {
            if (!pageViews.containsKey(iconController.adInfo.id)) {
                H5PageHolder pageHolder = new H5PageHolder(activity, iconController.adInfo);
                pageViews.put(iconController.adInfo.id, pageHolder);
            }
        }
    }

    /**
     * 内部日志
     */
    private void logAd(String event, String adType, String adPlatform, String country, String currency, double value, String adPlacement, String adStatus, String codeId, String impressionId) {
        AnalyticsFacade.logAd(event, adType, adPlatform, country, currency, value, adPlacement, adStatus, codeId, impressionId);
    }


    /**
     * Returns null for any id that parseConfig has not registered; callers all null-check the
     * result.
     */
    private IconController findAd(String id) {
        if (ads.containsKey(id)) {
            return ads.get(id);
        }
        return null;
    }

    /**
     * Removes only the map entry for matching-type placements, so the next preload for that id
     * builds a fresh H5PageHolder.
     */
    private void releaseView(String id) {
        IconController iconController = findAd(id);
        if (iconController != null && TextUtils.equals(iconController.adInfo.type, me.StringDecoder.decode(new byte[]{}, ""))) {
            if (pageViews.containsKey(iconController.adInfo.id)) {
                pageViews.remove(iconController.adInfo.id);
            }
        }
    }

    /**
     * 获取H5广告View
     */
    public Map<String, H5PageHolder> getPageViews() {
        // Returns the live map itself, so callers see later preloads and removals and their own
        // changes affect this manager.
        return pageViews;
    }

    /**
     * 关闭广告
     */
    public void closeAd(String id) {
        // The controller stays registered in ads, so a later showAd can display this placement
        // again.
        IconController iconController = findAd(id);
        if (iconController != null) {
            iconController.removeViews();
            releaseView(id);
        }
    }


    /**
     * 刷新广告
     */
    public void openInteractive(String id) {
        // Shows the controller's ad view directly, without the FrequencyCap check that showAd
        // applies.
        IconController iconController = findAd(id);
        if (iconController != null) {
            iconController.showAdView();
        }
    }


    /**
     * Expects a top-level object holding a nested object whose array lists ads; entries that are
     * not objects or lack an id are skipped. Known ids are updated in place, so re-parsing keeps
     * each placement's controller and its stored show count. Only the JSONObject constructor can
     * throw here, since every opt call returns a default, so malformed input applies nothing.
     */
    public void parseConfig(String adConfig) {
        // Writes the raw config to the log only in debug builds.
        if (AppContext.isDebug(AppContext.getContext())) {
            Log.v(me.StringDecoder.decode(new byte[]{}, ""), adConfig);
        }
        try {
            JSONObject jsObj = new JSONObject(adConfig);
            JSONObject dataObj = jsObj.optJSONObject(me.StringDecoder.decode(new byte[]{}, ""));
            if (dataObj != null) {
                JSONArray adListArray = dataObj.optJSONArray(me.StringDecoder.decode(new byte[]{}, ""));
                if (adListArray != null) {
                    for (int i = 0; i < adListArray.length(); i++) {
                        JSONObject adJson = adListArray.optJSONObject(i);
                        if (adJson != null) {
                            String id = adJson.optString(me.StringDecoder.decode(new byte[]{}, ""));
                            if (!TextUtils.isEmpty(id)) {
                                IconController iconController = findAd(id);
                                if (iconController == null) {
                                    iconController = new IconController();
                                    ads.put(id, iconController);
                                }

                                String title = adJson.optString(me.StringDecoder.decode(new byte[]{}, ""), "");
                                String iconUrl = adJson.optString(me.StringDecoder.decode(new byte[]{}, ""), "");
                                String type = adJson.optString(me.StringDecoder.decode(new byte[]{}, ""));
                                String source = adJson.optString(me.StringDecoder.decode(new byte[]{}, ""), me.StringDecoder.decode(new byte[]{}, ""));
                                String url = adJson.optString(me.StringDecoder.decode(new byte[]{}, ""), "");
                                // For one specific source value with a non-empty url, a fixed
                                // token in the url is replaced with
                                // AnalyticsFacade.getStoredValue().
                                if (TextUtils.equals(source, me.StringDecoder.decode(new byte[]{}, "")) && !TextUtils.isEmpty(url)) {
                                    url = url.replace(me.StringDecoder.decode(new byte[]{}, ""), AnalyticsFacade.getStoredValue());
                                }

                                String packageName = adJson.optString(me.StringDecoder.decode(new byte[]{}, ""), "");
                                long startTime = adJson.optLong(me.StringDecoder.decode(new byte[]{}, ""), -1);
                                long interval = adJson.optLong(me.StringDecoder.decode(new byte[]{}, ""), -1);
                                int maxCount = adJson.optInt(me.StringDecoder.decode(new byte[]{}, ""), -1);


                                // Reuses the existing AdItem so references already held by the
                                // controller see the new values.
                                if (iconController.adInfo == null) {
                                    iconController.adInfo = new AdItem();
                                }
                                iconController.adInfo.id = id;
                                iconController.adInfo.title = title;
                                iconController.adInfo.iconUrl = iconUrl;
                                iconController.adInfo.type = type;
                                iconController.adInfo.source = source;
                                iconController.adInfo.url = url;
                                iconController.adInfo.packageName = packageName;
                                iconController.adInfo.startTime = startTime;
                                iconController.adInfo.interval = interval;
                                iconController.adInfo.maxCount = maxCount;

                                // Created once per placement; its constructor restores the saved
                                // show count for this id.
                                if (iconController.callback == null) {
                                    iconController.callback = new FrequencyCap(AppContext.getContext(), id);
                                }

                                // 重置计数状态
                                if (AppContext.isNewDay()) {
                                    iconController.callback.reset();
                                }

                                // A -1 from a missing field turns the matching limit off, since
                                // FrequencyCap only applies limits greater than zero. For example,
                                // interval 30 blocks showAd for 30 seconds after each recorded
                                // show. The cast to int drops high bits for values above
                                // Integer.MAX_VALUE.
                                iconController.callback.setMaxCount(iconController.adInfo.maxCount);
                                iconController.callback.setWindowSeconds((int) iconController.adInfo.interval);

                            }
                        }
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏广告图标
     */
    public void hideInteractive(String id) {
        // Delegates to the controller; the placement and any preloaded page stay registered.
        IconController iconController = findAd(id);
        if (iconController != null) {
            iconController.hideAdView();
        }
    }

    /**
     * @param marginLeft 距离左边间距
     * @param marginTop  距离顶部间距
     * @param width      宽度
     * @param height     高度
     */
    public void showAd(Activity activity, String id, int marginLeft, int marginTop, int width, int height) {
        // Nothing happens for an unknown id, a controller without a cap, or a capped placement.
        // Note the argument order: showIcon takes width and height before the margins. The H5 page
        // is preloaded only after the icon is shown.
        IconController iconController = findAd(id);
        if (iconController != null && iconController.callback != null && iconController.callback.canShow()) {
            iconController.showIcon(activity, width, height, marginLeft, marginTop);
            preload(activity, id);
        }
    }


    /**
     * 广告展示
     */
    public void onAdShown(IconController iconController) {
        // The placement id is passed both as the platform argument and as the impression id, with
        // a revenue value of 0.00 and empty placement and status.
        if (iconController != null && iconController.adInfo != null) {
            logAd(me.StringDecoder.decode(new byte[]{}, ""), me.StringDecoder.decode(new byte[]{}, ""), iconController.adInfo.id, me.StringDecoder.decode(new byte[]{}, ""), me.StringDecoder.decode(new byte[]{}, ""), 0.00, "", "", me.StringDecoder.decode(new byte[]{}, ""), iconController.adInfo.id);
            if (listener != null) {
                listener.onAdShow(buildEventJson(iconController.adInfo, me.StringDecoder.decode(new byte[]{}, "")));
            }
        }
    }

    /**
     * 广告点击
     */
    public void onAdClicked(IconController iconController) {
        // Logged with the same argument layout as onAdShown; only the fixed event values differ.
        if (iconController != null && iconController.adInfo != null) {
            logAd(me.StringDecoder.decode(new byte[]{}, ""), me.StringDecoder.decode(new byte[]{}, ""), iconController.adInfo.id, me.StringDecoder.decode(new byte[]{}, ""), me.StringDecoder.decode(new byte[]{}, ""), 0.00, "", "", me.StringDecoder.decode(new byte[]{}, ""), iconController.adInfo.id);
            if (listener != null) {
                listener.onAdClicked(buildEventJson(iconController.adInfo, me.StringDecoder.decode(new byte[]{}, "")));
            }
        }
    }

    /**
     * Nothing is logged for loads; the event only reaches the listener.
     */
    public void onAdLoaded(IconController iconController) {
        if (listener != null) {
            if (iconController != null && iconController.adInfo != null) {
                listener.onAdLoaded(buildEventJson(iconController.adInfo, me.StringDecoder.decode(new byte[]{}, "")));
            }
        }
    }


    public void setListener(AdEvents.AdListener listener) {
        this.listener = listener;
    }

    /**
     * Like onAdLoaded, a reward is forwarded to the listener without any analytics call.
     */
    public void onAdRewarded(IconController iconController) {
        if (listener != null) {
            if (iconController != null && iconController.adInfo != null) {
                listener.onAdRewarded(buildEventJson(iconController.adInfo, me.StringDecoder.decode(new byte[]{}, "")));
            }
        }
    }
    /**
     * 构建事件 JSON 字符串
     * <p>
     * 根据广告信息和事件名称构造事件上报的 JSON 数据。
     *
     * @param adInfo    广告数据模型，包含广告 id、type 等字段
     * @param eventName 事件名称
     * @return 构建好的 JSON 字符串，出错时返回默认值
     */
    private String buildEventJson(AdItem adInfo, String eventName) {
        // Produces four keys: the ad id, a fixed value, the ad type and eventName. putOpt skips
        // null values, so a null id or type leaves its key out. A null adInfo or any exception
        // returns the fixed fallback string.
        if (adInfo != null) {
            try {
                JSONObject json = new JSONObject();
                json.putOpt(me.StringDecoder.decode(new byte[]{}, ""), adInfo.id);
                json.putOpt(me.StringDecoder.decode(new byte[]{}, ""), me.StringDecoder.decode(new byte[]{}, ""));
                json.putOpt(me.StringDecoder.decode(new byte[]{}, ""), adInfo.type);
                json.putOpt(me.StringDecoder.decode(new byte[]{}, ""), eventName);
                return json.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return me.StringDecoder.decode(new byte[]{}, "");
    }
}
