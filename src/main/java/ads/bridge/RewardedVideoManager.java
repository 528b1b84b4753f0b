/*
 * Keeps one MAX rewarded ad unit as a process-wide singleton. The ad-unit id is stored first, then
 * init or a changed id creates the wrapper for an activity and starts a load. Every SDK event goes
 * to the one AdEventListener, tagged with the placement last shown. A failed load or display
 * schedules a reload with a doubling delay, and a hidden ad is reloaded at once.
 */
package ads.bridge;

import android.app.Activity;
import android.text.TextUtils;

import ads3.RewardedAdWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.appsflyer.independent.AppGlobals;

/**
 * One MAX rewarded ad unit (ads3.RewardedAdWrapper), the sibling of InterstitialAdManager and BannerAdManager:
 * MediationManager gives it the rewarded ad-unit id, ads.manager.AdManager starts it with the activity and
 * AdWaterfall shows it when none of its units can. Events go to the listener set; a failed load is retried with
 * the same back-off as the interstitial, and a closed ad is reloaded.
 */
public class RewardedVideoManager {
    private static final RewardedVideoManager INSTANCE = new RewardedVideoManager();

    /**
     * Static and written only by showRewardedVideo, so every event, load events included, carries
     * the placement of the latest show; before any show it is empty.
     */
    static String lastPlacement = "";
    RewardedAdWrapper rewardedAd;
    AdEventListener listener;
    private String adUnitId = "";
    private int retryCount = 0;
    /**
     * Reloads whichever wrapper is current when the handler runs it, and does nothing if none was
     * created yet.
     */
    private final Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            if (rewardedAd != null) {
                rewardedAd.loadAd();
            }
        }
    };

    private RewardedVideoManager() {
    }

    public static RewardedVideoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns without loading while no id is set or the activity is null or finishing, leaving
     * rewardedAd as it was.
     */
    private void loadForActivity(Activity activity) {
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        rewardedAd = RewardedAdWrapper.getInstance(adUnitId, activity);
        rewardedAd.setListener(new RewardedListener());
        rewardedAd.loadAd();
    }

    /**
     * The delay is 2^retryCount seconds: 0 gives 1000 ms and 3 gives 8000 ms. The count is clamped
     * to 9 before use, so the wait tops out at 512000 ms even though the increment lets the field
     * reach 10.
     */
    final void scheduleRetry() {
        if (retryCount > 9) {
            retryCount = 9;
        }
        AppGlobals.getHandler().postDelayed(retryTask, (int) Math.pow(2.0, retryCount) * 1000);
        retryCount++;
    }

    public RewardedVideoManager init(Activity activity) {
        loadForActivity(activity);
        return this;
    }

    public RewardedVideoManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * An empty or unchanged id is ignored, so the same id sent twice does not rebuild the wrapper;
     * a new id loads on AppGlobals' current activity.
     */
    public RewardedVideoManager setAdUnitIdAndLoad(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId) || TextUtils.equals(adUnitId, this.adUnitId)) {
            return this;
        }
        this.adUnitId = adUnitId;
        loadForActivity(AppGlobals.getActivity());
        return this;
    }

    public RewardedVideoManager setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The placement is not consulted; readiness is only that of the single wrapper.
     */
    public boolean hasRewardedVideo(String placement) {
        return rewardedAd != null && rewardedAd.isReady();
    }

    public void showRewardedVideo(String placement) {
        if (hasRewardedVideo(placement)) {
            lastPlacement = placement;
            rewardedAd.showAd(placement);
        }
    }

    private final class RewardedListener implements MaxRewardedAdListener {
        @Override
        public void onAdLoaded(MaxAd ad) {
            // Resets the back-off so the next failure waits one second again.
            retryCount = 0;
            if (listener != null) listener.onAdLoaded(lastPlacement);
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            if (listener != null) listener.onAdLoadFailed(lastPlacement);
            scheduleRetry();
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            if (listener != null) listener.onAdShow(lastPlacement);
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            // Schedules a retry without telling the listener, unlike a load failure.
            scheduleRetry();
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            if (listener != null) listener.onAdClicked(lastPlacement);
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            // The reload is requested before onAdClosed, so a new ad is already on its way when
            // the listener reacts.
            if (rewardedAd != null) rewardedAd.loadAd();
            if (listener != null) listener.onAdClosed(lastPlacement);
        }

        @Override
        public void onRewardedVideoStarted(MaxAd ad) {
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd ad) {
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            if (listener != null) listener.onAdRewarded(lastPlacement);
        }
    }
}
