/*
 * Single shared entry point for the offer wall SDK. Callers configure it through chained setters,
 * then call connect and later showPlacement. connect hands the key, parameters and any user id to
 * the SDK, and schedules UserIdRetryTask when there is no id yet. ConnectListener then fetches the
 * balance and registers EarnedCurrencyListener. showPlacement requests content through a
 * PlacementListener, which reports back through logAd, the callback and the loading helpers.
 */
package ads.tapjoy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tapjoy.Tapjoy;

import java.util.Hashtable;

import org.json.JSONObject;

import ads.AdProvider;
import ads.OfferWallListener;
import analytics2.AnalyticsFacade;
import analytics2.UserPrefs;
import codec.StringDecoder;

public class TapjoyManager extends AdProvider {
    /**
     * Main-looper handler shared by all retry tasks, so their Runnables run on the UI thread.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());

    @SuppressLint("StaticFieldLeak")
    private static final TapjoyManager instance = new TapjoyManager();

    private Application application;
    private String sdkKey;
    /**
     * Package-private so the listeners can read it. It is also sent in event JSON and analytics
     * fields.
     */
    String placement;
    OfferWallListener callback;
    private final Hashtable<String, String> connectParams = new Hashtable<>();
    private boolean showLoadingEnabled = true;
    /**
     * Static attempt counter for user id retries. It is incremented by UserIdRetryTask and shared
     * by every task instance.
     */
    static int retryCount;

    final Runnable userIdRetry = new UserIdRetryTask(this);
    /**
     * The same instance is reposted by PlacementListener on each dismissal.
     */
    Runnable balanceRetry = new BalanceRetryTask(this);

    private TapjoyManager() {
    }

    /**
     * Builds the payload handed to the callback when currency is earned. putOpt skips null values,
     * so a null placement leaves its key out. If an exception occurs, the fallback string is
     * returned instead of throwing.
     */
    final String buildEventJson(String currency, int amount) {
        try {
            JSONObject obj = new JSONObject();
            obj.putOpt(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""));
            obj.putOpt(StringDecoder.decode(new byte[]{}, ""), placement);
            obj.putOpt(StringDecoder.decode(new byte[]{}, ""), currency);
            obj.putOpt(StringDecoder.decode(new byte[]{}, ""), amount);
            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    final void registerEarnedCurrencyListener() {
        Tapjoy.setEarnedCurrencyListener(new EarnedCurrencyListener(this));
    }

    final void requestCurrencyBalance() {
        Tapjoy.getCurrencyBalance(new BalanceListener(this));
    }

    final void logAd(String event, String adType, String adPlatform, String country, String currency, double value, String adPlacement, String adStatus, String codeId, String impressionId) {
        AnalyticsFacade.logAd(event, adType, adPlatform, country, currency, value, adPlacement, adStatus, codeId, impressionId);
    }

    public static TapjoyManager getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {
    }

    public TapjoyManager setShowLoading(boolean show) {
        showLoadingEnabled = show;
        return this;
    }

    @Override
    public void connect() {
        try {
            // Connection is refused when the key is empty or equals a fixed constant.
            if (TextUtils.isEmpty(sdkKey) || TextUtils.equals(sdkKey, StringDecoder.decode(new byte[]{}, ""))) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                return;
            }
            if (application == null) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                return;
            }
            connectParams.put(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""));
            // A present user id goes into the connect parameters. Without one, connect still
            // proceeds and the retry task sets the id later.
            String uid = UserPrefs.getUid();
            if (!TextUtils.isEmpty(uid)) {
                connectParams.put(StringDecoder.decode(new byte[]{}, ""), uid);
            } else {
                // No user id yet: retry setting it later
                handler.postDelayed(userIdRetry, 2000L);
            }
            Tapjoy.connect(application, sdkKey, connectParams, new ConnectListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }
    }

    @Override
    public void showPlacement() {
        if (TextUtils.isEmpty(placement) || TextUtils.equals(placement, StringDecoder.decode(new byte[]{}, ""))) {
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + Tapjoy.isConnected());
        // When the SDK is not connected, nothing happens, and no loading indicator is shown.
        if (Tapjoy.isConnected()) {
            if (showLoadingEnabled) {
                showLoading();
            }
            // A fresh listener is created for every content request.
            Tapjoy.getPlacement(placement, new PlacementListener(this)).requestContent();
        }
    }

    public TapjoyManager setSdkKey(String key) {
        sdkKey = key;
        return this;
    }

    public TapjoyManager setPlacement(String pl) {
        placement = pl;
        return this;
    }

    public TapjoyManager setApplication(Application app) {
        application = app;
        return this;
    }

    public void setCallback(OfferWallListener listener) {
        callback = listener;
    }
}
