/*
 * Wraps a MaxAdView so callers can load it, place it in a FrameLayout, detach it and turn
 * auto-refresh on or off. SDK callbacks go to a BannerListenerBridge and a BannerRevenueBridge,
 * both installed in the constructor. The bridges read the package-visible listener,
 * revenueListener and autoRefreshEnabled fields each time an event arrives.
 */
package ads3;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;

/**
 * MAX SDK 横幅广告包装器
 * 提供与原始 MaxAdView API 相同的接口，并在关键事件中注入追踪
 * 支持自动刷新控制
 */
public class BannerAdWrapper {
    private MaxAdView adView;
    MaxAdViewAdListener listener;
    MaxAdRevenueListener revenueListener;
    /**
     * Records the last start or stop made through this wrapper, and starts as true.
     */
    boolean autoRefreshEnabled;

    /**
     * 创建横幅广告包装器
     * @param adUnit 广告单元 ID
     * @param context 所在 Activity
     */
    public BannerAdWrapper(String adUnit, Activity context) {
        this.adView = null;
        this.autoRefreshEnabled = true;
        this.adView = new MaxAdView(adUnit, context);
        // The bridges are installed only once, so later setListener calls just swap the field the
        // bridges read.
        this.adView.setListener(new BannerListenerBridge(this));
        this.adView.setRevenueListener(new BannerRevenueBridge(this));
    }

    /**
     * 检查横幅是否可见（已添加到视图层级中）
     * @return 如果横幅已添加到父视图返回 true
     */
    final boolean isVisible() {
        try {
            // Any parent counts as visible, whether or not the view is on screen, and an exception
            // counts as not visible.
            return this.adView != null && this.adView.getParent() != null;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 开始加载横幅广告
     */
    public void loadAd() {
        if (this.adView != null) {
            this.adView.loadAd();
        }
    }

    public ViewParent getParent() {
        return adView.getParent();
    }


    public View getView() {

        return this.adView;
    }

    /**
     * 回收广告（暂停自动刷新并从视图中移除）
     */
    public void recycle() {
        // After recycle, autoRefreshEnabled is false, and the next loaded ad keeps refresh stopped
        // while the view is detached.
        this.stopAutoRefresh();
        try {
            // A failed removal is swallowed, so recycle still completes.
            if (this.adView != null && this.adView.getParent() != null) {
                ((ViewGroup)this.adView.getParent()).removeView(this.adView);
            }
        } catch (Exception e) {
        }

    }

    /**
     * 清理资源（当前为空实现）
     */
    public void clean() {

    }

    /**
     * 设置广告事件监听器
     * @param listener 监听器实例
     */
    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * 设置广告收入监听器
     * @param listener 收入监听器实例
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    /**
     * 开始自动刷新
     */
    public void startAutoRefresh() {
        if (this.adView != null) {
            // 恢复广告自动刷新
            this.adView.startAutoRefresh();
            this.autoRefreshEnabled = true;
        }
    }

    /**
     * 停止自动刷新
     */
    public void stopAutoRefresh() {
        if (this.adView != null) {
            // 暂停广告自动刷新
            this.adView.stopAutoRefresh();
            this.autoRefreshEnabled = false;
        }
    }

    /**
     * 添加横幅广告到布局中
     * @param layout 父布局
     * @param width 广告宽度
     * @param height 广告高度
     */
    public void addToLayout(FrameLayout layout, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        // Attaching makes isVisible return true, so the next loaded ad restarts refresh if it was
        // stopped.
        layout.addView(this.adView, params);
    }
}
