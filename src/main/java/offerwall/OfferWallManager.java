package offerwall;

import android.app.Application;

import com.evroren.unityapp.AppConfig2;

import java.util.Map;

import ads.tapjoy.TapjoyManager;

/**
 * The SDK side's offerwall: AdsManager hands it the SDK config map at start and the game's open calls and listener
 * later; it drives ads.tapjoy.TapjoyManager. The offerwall keys come from the config map under AppConfig2's key
 * names, and are kept in AppConfig2's values for the app side's app.offerwall.OfferwallManager.
 */
public class OfferWallManager {
    private static OfferWallManager instance;

    public static synchronized OfferWallManager getInstance() {
        if (instance == null) {
            instance = new OfferWallManager();
        }
        return instance;
    }

    public void init(Application application, Map<String, String> values) {
        if (values.get(AppConfig2.keyOne) != null) {
            AppConfig2.valueOne = values.get(AppConfig2.keyOne);
        }
        if (values.get(AppConfig2.keyTwo) != null) {
            AppConfig2.valueTwo = values.get(AppConfig2.keyTwo);
        }
        TapjoyManager.getInstance().setApplication(application).setSdkKey(AppConfig2.valueOne).connect();
    }

    public void openOfferWall(String offerWallId, boolean useServer) {
        TapjoyManager.getInstance().setPlacement(offerWallId).showPlacement();
    }

    public void setListener(OfferWallListener listener) {
        TapjoyManager.getInstance().setCallback(listener == null ? null : listener::onAdRewarded);
    }
}
