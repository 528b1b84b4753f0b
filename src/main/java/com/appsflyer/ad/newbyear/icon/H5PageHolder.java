/*
 * Owns one H5PageView for an ad, attaches it full-screen to an activity's content area on show,
 * and hides it or detaches it later. The activity is held weakly, so show skips attaching once
 * that activity is gone. Events from the view come back through PageViewListenerAdapter and are
 * relayed to one optional Listener. After recycle, pageView is null, so show, hide and onResume
 * become no-ops.
 */
package com.appsflyer.ad.newbyear.icon;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class H5PageHolder {


    private WeakReference<Activity> activityRef;

    private H5PageView pageView;


    private Listener listener;


    public H5PageHolder(Activity activity, AdItem adInfo) {
        if (pageView == null) {
            activityRef = new WeakReference<>(activity);
            // The adapter maps the view's close event to remove, so closing the page detaches it
            // and fires onDismiss.
            pageView = new H5PageView(activity, adInfo);
            pageView.setH5Listener(new PageViewListenerAdapter(this));

        }
    }

    /**
     * 奖励点击事件回调
     */
    final void onRewardClick() {
        if (listener != null) {
            listener.onRewardClick();
        }
    }


    /**
     * 奖励事件回调
     */
    final void onReward() {
        if (listener != null) {
            listener.onReward();
        }
    }


    /**
     * 移除H5页面并通知关闭
     */
    final void remove() {
        // Detaches the view and stops its countdown, swallowing any exception. onDismiss fires
        // even when there is no view.
        if (pageView != null) {
            try {
                if (pageView.getParent() != null) {
                    ((ViewGroup) pageView.getParent()).removeView(pageView);
                }
                pageView.cancelCountdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * 获取H5页面View
     */
    public H5PageView getPageView() {
        return pageView;
    }


    /**
     * Restarts the page countdown when the host resumes.
     */
    public void onResume() {
        if (pageView != null) {
            pageView.startCountdown();
        }
    }

    /**
     * Keeps the view attached; INVISIBLE still reserves its layout space, and show makes it
     * visible again.
     */
    public void hide() {
        if (pageView != null) {
            pageView.setVisibility(View.INVISIBLE);
            pageView.cancelCountdown();
        }
    }


    /**
     * Runs remove first, so the listener receives onDismiss before it is cleared.
     */
    public void recycle() {
        remove();
        pageView.listener = null;
        pageView = null;
        listener = null;
    }

    /**
     * 显示广告
     */
    public void show() {
        if (pageView != null) {
            // Attaches only when the view has no parent, so repeated show calls never add it
            // twice. Every show reloads the web content and resets the countdown.
            if (pageView.getParent() == null && activityRef != null && activityRef.get() != null) {
                ViewGroup.LayoutParams layoutParams =
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                activityRef.get().addContentView(pageView, layoutParams);
            }
            pageView.setVisibility(View.VISIBLE);
            pageView.reloadWebView();
            pageView.resetCountdown();
        }
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onDismiss();

        void onRewardClick();

        void onReward();
    }
}
