/*
 * Builds a full-screen vertical layout for an ad web page: a colored header with a close image and
 * a title, then a WebView that loads the ad URL with JavaScript and DOM storage on. When the ad
 * source matches one decoded value, the header grows taller and gains a reward row whose progress
 * bar and label are filled by H5CountdownTimer. The timer sets rewardReady, which gates
 * H5RewardClickListener. Close clicks, back presses and reward events reach the caller only
 * through the one H5Listener given to setH5Listener. Construction does not start the countdown; a
 * caller must start it, for example with resetCountdown.
 */
package com.appsflyer.ad.newbyear.icon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.android.game.R;

public class H5PageView extends LinearLayout {
    /**
     * Supplies url, source and startTime; init reads it at once, so the two-argument constructor
     * needs it non-null.
     */
    AdItem adInfo;

    WebView webView;

    ProgressBar progressBar;
    TextView progressText;

    /**
     * Set only when the timer finishes and cleared by resetCountdown; reward clicks are ignored
     * while it is false.
     */
    boolean rewardReady = false;

    /**
     * Null when no countdown is running; cancelCountdown cancels the timer and clears this field.
     */
    private CountDownTimer countdownTimer;

    /**
     * Each notify method checks for null, so with no listener the events are dropped.
     */
    H5Listener listener;

    /**
     * Builds no header or WebView and leaves adInfo null, so startCountdown and resetCountdown
     * need the other constructor.
     */
    public H5PageView(Context context) {
        super(context);
    }

    public H5PageView(Context context, AdItem adInfo) {
        super(context);
        this.adInfo = adInfo;

        init(context);
    }

    /**
     * The header is added before the WebView so it sits on top; the WebView's MATCH_PARENT height
     * then takes the remaining space.
     */
    private void init(final Context context) {
        setOrientation(LinearLayout.VERTICAL);

        buildHeader(context);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new WebView(context);
        addView(webView, params);
        // The client may hand some URLs to an external activity instead of loading them here.
        webView.setWebViewClient(new H5WebViewClient(this, context));
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settingsWeb = webView.getSettings();
        settingsWeb.setJavaScriptEnabled(true);
        settingsWeb.setDomStorageEnabled(true);
        // Loading starts during construction, before any listener can be set.
        webView.loadUrl(adInfo.url);
        webView.setOnKeyListener(new H5KeyListener(this));
    }

    /**
     * The matching source gets a 153 dp header, leaving room for the reward row placed 60 dp down;
     * other sources get 63 dp.
     */
    private void buildHeader(final Context context) {
        int height = TextUtils.equals(adInfo.source, me.StringDecoder.decode(new byte[]{},
                "")) ? dp(context, 153) : dp(context,
                63);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        RelativeLayout headerView = new RelativeLayout(context);
        headerView.setBackgroundColor(Color.parseColor(me.StringDecoder.decode(new byte[]{},
                "")));
        addView(headerView, layoutParams);

        // Close image pinned to the top-left corner with 10 dp margins.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lp.leftMargin = dp(context, 10);
        lp.topMargin = dp(context, 10);
        ImageView close = new ImageView(context);
        close.setImageResource(R.drawable.acgemctop1);
        close.setOnClickListener(new H5CloseClickListener(this));
        headerView.addView(close, lp);

        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp.topMargin = dp(context, 15);
        TextView title = new TextView(context);
        title.setText(me.StringDecoder.decode(new byte[]{}, ""));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        headerView.addView(title, lp);

        // Only this source gets the reward row; for other sources progressBar and progressText
        // stay null, and the timer and resetCountdown check for that.
        if (TextUtils.equals(adInfo.source, me.StringDecoder.decode(new byte[]{},
                ""))) {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(context, 60);
            ConstraintLayout constraintLayout = new ConstraintLayout(context);
            headerView.addView(constraintLayout, lp);

            // The whole row takes the click, not only the reward image.
            constraintLayout.setOnClickListener(new H5RewardClickListener(this));

            ConstraintLayout.LayoutParams cp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            cp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            cp.rightMargin = dp(context, 10);

            ImageView ivReward = new ImageView(context);
            ivReward.setId(View.generateViewId());
            ivReward.setImageResource(R.drawable.acgemctop3);
            constraintLayout.addView(ivReward, cp);

            // Zero width with both left and right constraints stretches the bar from 40 dp inside
            // the parent's left edge to 10 dp before the reward image.
            cp = new ConstraintLayout.LayoutParams(0, dp(context, 15));
            cp.leftMargin = dp(context, 40);
            cp.rightMargin = dp(context, 10);
            cp.topToTop = ivReward.getId();
            cp.bottomToBottom = ivReward.getId();
            cp.rightToLeft = ivReward.getId();
            cp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setId(View.generateViewId());
            // Max is in milliseconds to match the timer. With startTime 0 or less the default max
            // stays, and startCountdown starts no timer.
            if(adInfo.startTime>0)progressBar.setMax((int) (adInfo.startTime * 1000));
            Drawable progressDrawable = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.acgemcprogress1,
                    null);
            progressBar.setProgressDrawable(progressDrawable);
            constraintLayout.addView(progressBar, cp);

            cp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            cp.leftToLeft = progressBar.getId();
            cp.rightToRight = progressBar.getId();
            cp.topToBottom = progressBar.getId();
            cp.topMargin = dp(context, 10);
            progressText = new TextView(context);

            progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            progressText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            progressText.setTextColor(Color.WHITE);
            progressText.setText(me.StringDecoder.decode(new byte[]{},
                    "") + adInfo.startTime + me.StringDecoder.decode(new byte[]{},
                    ""));
            constraintLayout.addView(progressText, cp);
        }
    }

    /**
     * Called by the timer on finish, after rewardReady is set.
     */
    final void onReward() {
        if (listener != null) {
            listener.onReward();
        }
     }

    /**
     * Restarts from full: clears the ready flag, stops any running timer so two never run at once,
     * restores the label, then starts a new timer if startCountdown's conditions hold. The bar
     * itself is reset by the first tick.
     */
    public void resetCountdown() {
        rewardReady = false;
        cancelCountdown();
        if (progressText != null)
            progressText.setText(me.StringDecoder.decode(new byte[]{},
                    "") + adInfo.startTime + me.StringDecoder.decode(new byte[]{},
                    ""));
        startCountdown();
    }

    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    public void reloadWebView() {
        if (webView != null) webView.reload();
    }

    /**
     * Requires a positive startTime and the same source that built the reward row. It assigns
     * countdownTimer without cancelling an earlier timer; resetCountdown cancels first.
     */
    void startCountdown() {
        if (adInfo.startTime > 0 && TextUtils.equals(adInfo.source, me.StringDecoder.decode(new byte[]{}, ""))) {
            // Ticks every 50 ms over startTime seconds, so a 5-second countdown gives about 100
            // progress updates.
            countdownTimer = new H5CountdownTimer(this, adInfo.startTime * 1000, 50);
            countdownTimer.start();
        }
    }

    public void setH5Listener(H5Listener listener) {
        this.listener = listener;
    }

    final void notifyRewardClick() {
        if (listener != null) {
            listener.onRewardClick();
        }
    }

    final void notifyClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5 = 28 px.
     */
    private int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * onReward fires when the countdown ends, onRewardClick on a reward-row click once ready, and
     * onClose from the close image or a back press with no web history.
     */
    public interface H5Listener {
        void onReward();

        void onRewardClick();

        void onClose();
    }

}
