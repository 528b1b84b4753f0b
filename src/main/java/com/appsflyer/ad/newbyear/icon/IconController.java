/*
 * Places an ad icon over an activity and decides what a tap does. showIcon adds a transparent
 * full-screen FrameLayout to the activity's content once, then puts the Icon in it at the given
 * size and position, and reports a show when it attaches. A tap opens a URI, opens an app or web
 * page, or shows an H5 page taken by ad id from AdManager's page-view map, depending on the ad
 * type. Events from that page come back through IconAdListener and are reported to AdManager.
 * removeViews takes down the icon, the overlay and the page holder together.
 */
package com.appsflyer.ad.newbyear.icon;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.util.AppHelper;

public class IconController {
    private final String TAG = me.StringDecoder.decode(new byte[]{},
            "");
    /**
     * Read by showIcon and onIconClick; when it is null, a tap logs and returns.
     */
    AdItem adInfo;
    /**
     * Created lazily by showIcon and cleared by removeViews, like overlayLayout.
     */
    Icon iconView;
    FrameLayout overlayLayout;
    private Activity activity;
    /**
     * Fetched on the first tap of the page type and reused after that; released by releaseAdView.
     */
    H5PageHolder adView;
    /**
     * A single instance, so each setListener call installs the same object.
     */
    private final H5PageHolder.Listener adListener = new IconAdListener(this);
    /**
     * When set, its recordShow runs each time the icon is newly attached.
     */
    FrequencyCap callback;

    public void onIconClick() {
        if (adInfo == null) {
            Log.v(TAG,
                    me.StringDecoder.decode(new byte[]{},
                            ""));
            return;
        }

        // A finishing activity cannot take new content views, so the tap is dropped.
        if (activity == null || activity.isFinishing()) {
            Log.v(TAG,
                    me.StringDecoder.decode(new byte[]{},
                            ""));
            return;
        }

        if (TextUtils.equals(adInfo.type, me.StringDecoder.decode(new byte[]{},
                ""))) {
            if (!TextUtils.isEmpty(adInfo.url)) {
                AppHelper.openUri(activity, adInfo.url);
            }
        } else if (TextUtils.equals(adInfo.type, me.StringDecoder.decode(new byte[]{},
                ""))) {

            if (!TextUtils.isEmpty(adInfo.packageName)) {
                AppHelper.openAppOrWeb(activity, adInfo.packageName, adInfo.url);
            }
        } else if (TextUtils.equals(adInfo.type, me.StringDecoder.decode(new byte[]{},
                ""))) {
            // First tap: look the holder up by ad id, attach its layout to the activity only if
            // the layout has no parent, then resume it. If the map has no entry, adView stays null
            // and the next tap tries again.
            if (adView == null) {
                adView = AdManager.getInstance().getPageViews().get(adInfo.id);
                if (adView != null) {
                    adView.setListener(adListener);
                    LinearLayout layout = adView.getPageView();
                    if (layout != null && layout.getParent() == null) {
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        activity.addContentView(layout, layoutParams);
                        adView.onResume();
                    }
                }
            } else {
                // Later taps reuse the holder, and the listener is put back because onDismiss
                // clears it.
                adView.show();
                if (adView.getPageView() != null) {
                    adView.setListener(adListener);
                }
            }
        }
        // Reported for every tap that passes the two guards, even when no type branch matches or
        // the URL or package is empty.
        AdManager.getInstance().onAdClicked(this);
    }

    public void onReward() {
        AdManager.getInstance().onAdRewarded(this);
    }

    /**
     * Each removal has its own try, so a failure on the icon does not stop removal of the overlay
     * and the page holder. After a failure that field keeps its old value.
     */
    public void removeViews() {
        if (iconView != null) {
            try {
                if (iconView.getParent() != null) {
                    ((ViewGroup) iconView.getParent()).removeView(iconView);
                }
                iconView = null;
            } catch (Exception e) {
                Log.v(TAG,
                        me.StringDecoder.decode(new byte[]{},
                                ""));
                e.printStackTrace();
            }
        }

        if (overlayLayout != null) {
            try {
                if (overlayLayout.getParent() != null) {
                    ((ViewGroup) overlayLayout.getParent()).removeView(overlayLayout);
                }
                overlayLayout = null;
            } catch (Exception e) {
                Log.v(TAG,
                        me.StringDecoder.decode(new byte[]{},
                                ""));
                e.printStackTrace();
            }
        }

        releaseAdView();
    }

    /**
     * Reward-row clicks are reported to AdManager as onAdLoaded.
     */
    public void onRewardClick() {
        AdManager.getInstance().onAdLoaded(this);
    }

    /**
     * Clearing the field after recycle turns later hide and show calls into no-ops.
     */
    public void releaseAdView() {
        if (adView != null) {
            adView.recycle();
            adView = null;
        }
    }

    public void hideAdView() {
        if (adView != null) {
            adView.hide();
        }
    }

    public void showIcon(Activity activity, int width, int height, int x, int y) {

        Log.v(TAG,
                me.StringDecoder.decode(new byte[]{},
                        "") + width + me.StringDecoder.decode(new byte[]{},
                        "") + height + me.StringDecoder.decode(new byte[]{},
                        "") + x + me.StringDecoder.decode(new byte[]{},
                        "") + y);

        // If the previous activity is finishing, its views are removed so they are rebuilt on the
        // new one.
        if ((this.activity != null && this.activity.isFinishing())) {
            Log.v(TAG,
                    me.StringDecoder.decode(new byte[]{},
                            ""));
            removeViews();
        }

        // The overlay is only built when it is null. With a different but unfinished previous
        // activity, the icon stays in the earlier overlay.
        this.activity = activity;
        if (overlayLayout == null) {
            Log.v(TAG,
                    me.StringDecoder.decode(new byte[]{},
                            ""));
            try {
                overlayLayout = new FrameLayout(this.activity);
                overlayLayout.setBackgroundColor(Color.TRANSPARENT);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                this.activity.addContentView(overlayLayout, layoutParams);
            } catch (Exception e) {
                Log.v(TAG,
                        me.StringDecoder.decode(new byte[]{},
                                ""));
                e.printStackTrace();
            }
        }

        // Built once with the first width and height; later calls only move it, so a new size
        // takes effect only after removeViews.
        if (iconView == null) {
            iconView = new Icon(activity, adInfo, width, height);
        }

        // Already attached: only move it. onAttached does not run again, so each attach counts one
        // show.
        if (iconView.getParent() != null) {
            Log.v(TAG,
                    me.StringDecoder.decode(new byte[]{},
                            ""));
            iconView.setX(x);
            iconView.setY(y);
        } else {
            Log.v(TAG,
                    me.StringDecoder.decode(new byte[]{},
                            ""));
            try {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                iconView.setX(x);
                iconView.setY(y);
                overlayLayout.addView(iconView, layoutParams);
                // Runs only after addView succeeds.
                onAttached();
            } catch (Exception e) {
                Log.v(TAG,
                        me.StringDecoder.decode(new byte[]{},
                                ""));
                e.printStackTrace();
            }
        }

        // Set on every call; the new listener replaces the previous one.
        iconView.setOnClickListener(new IconClickListener(this));
    }


    /**
     * Records the show with the frequency cap, if one is set, before telling AdManager.
     */
    public void onAttached() {
        if (callback != null) {
            callback.recordShow();
        }
        AdManager.getInstance().onAdShown(this);
    }

    public void showAdView() {
        if (adView != null) {
            adView.show();
        }
    }
}
