/*
 * Singleton that owns one banner wrapper and places it at the bottom of the screen. initBannerAd
 * records the activity and container, starts a load and sizes the banner. showBannerAd attaches
 * the view and starts auto refresh. BannerListener sets loadFailed on a failed load, and the next
 * showBannerAd then calls hideBannerAd, which recycles the wrapper and loads a new one. A changed
 * ad unit id triggers the same recycle-and-reload through BannerHideTask on the AppGlobals
 * handler.
 */
package ads.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import ads3.BannerAdWrapper;
import com.appsflyer.independent.AppGlobals;
import decoder.StringDecoder;

public class BannerAdManager {
    /**
     * Static, so one wrapper is shared process-wide. It is null until loadAd creates it, and null
     * again after each recycle.
     */
    private static BannerAdWrapper bannerAd;
    private static String TAG;
    private static final BannerAdManager INSTANCE;

    private Activity activity;
    private ViewGroup container;
    private int width;
    private int height;
    /**
     * Package-private so BannerListener can forward events to it. While it is null, events are
     * dropped.
     */
    AdEventListener listener;
    private String adUnitId;
    /**
     * Set by BannerListener.onAdLoadFailed. Cleared by each load attempt that passes the id and
     * activity checks.
     */
    boolean loadFailed;

    static {
        TAG = "";
        TAG = StringDecoder.decode(new byte[]{}, "");
        INSTANCE = new BannerAdManager();
    }

    private BannerAdManager() {
        this.activity = null;
        this.container = null;
        this.listener = null;
        this.adUnitId = "";
        this.loadFailed = false;
    }

    public static BannerAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only checks that an activity was recorded, not whether it is finishing; loadAd does that
     * check.
     */
    private boolean isAvailable() {
        return activity != null;
    }

    private void loadAd() {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(BannerAdManager.TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // An id equal to a decoded constant is refused the same way as an empty one.
        if (TextUtils.equals(adUnitId, StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(BannerAdManager.TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (activity != null && !activity.isFinishing()) {
            loadFailed = false;
            // An existing wrapper is kept as it is. A new one appears only after hideBannerAd or
            // initBannerAd has recycled the old one and nulled the field.
            if (bannerAd != null) {
                return;
            }
            bannerAd = new BannerAdWrapper(adUnitId, activity);
            bannerAd.setListener(new BannerListener(this));
            bannerAd.loadAd();
        } else {
            Log.e(BannerAdManager.TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Hiding recycles the current wrapper and, if an activity is recorded, immediately loads a
     * replacement so a later showBannerAd has something to attach.
     */
    public void hideBannerAd() {
        if (bannerAd != null) {
            bannerAd.recycle();
            bannerAd = null;
        }
        if (isAvailable()) {
            loadAd();
        }
    }

    public BannerAdManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    public BannerAdManager setAdUnitIdAndLoad(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(BannerAdManager.TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        // Setting the same id again does nothing, which avoids a needless recycle and reload.
        if (TextUtils.equals(adUnitId, this.adUnitId)) {
            Log.v(BannerAdManager.TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        this.adUnitId = adUnitId;
        Log.v(BannerAdManager.TAG, StringDecoder.decode(new byte[]{}, ""));
        // The recycle and reload are posted to the AppGlobals handler instead of running on the
        // caller's thread.
        AppGlobals.getHandler().post(new BannerHideTask(this));
        return this;
    }

    public BannerAdManager setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }

    public void initBannerAd(Activity activity, ViewGroup viewGroup) {
        // A wrapper built for a different activity is recycled so the new load uses the current
        // one. The same activity keeps its wrapper.
        if (bannerAd != null && this.activity != activity) {
            bannerAd.recycle();
            bannerAd = null;
        }
        this.activity = activity;
        this.container = viewGroup;
        loadAd();
        // Banner height is the screen width divided by 6.4. For example, a width of 1080 px gives
        // 168.75, truncated to 168 px. The size is computed after loadAd and is used only when
        // showing.
        width = activity.getResources().getDisplayMetrics().widthPixels;
        height = (int) (width / 6.4f);
    }

    public void showBannerAd(int i) {
        // After a failed load, the banner is not shown. hideBannerAd starts a fresh load instead,
        // so a later call can succeed.
        if (loadFailed) {
            hideBannerAd();
            return;
        }
        if (!(bannerAd == null || !isAvailable())) {
            // A view that already has a parent is on screen, so it is not added twice and auto
            // refresh is not restarted.
            if (bannerAd.getView().getParent() != null) {
                return;
            }
            if (container != null) {
                // FrameLayout and RelativeLayout containers get bottom-aligned params. Any other
                // container type, or no container at all, falls back to adding the view to the
                // activity's content, at the bottom and horizontally centred.
                if (container instanceof FrameLayout) {
                    container.addView(bannerAd.getView(), new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM));
                } else if (container instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    container.addView(bannerAd.getView(), layoutParams);
                } else {
                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(width, height);
                    layoutParams2.bottomMargin = 0;
                    layoutParams2.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    activity.addContentView(bannerAd.getView(), layoutParams2);
                }
            } else {
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(width, height);
                layoutParams3.bottomMargin = 0;
                layoutParams3.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                activity.addContentView(bannerAd.getView(), layoutParams3);
            }
            // Auto refresh starts only once the view has been attached.
            bannerAd.startAutoRefresh();
        }
    }
}
