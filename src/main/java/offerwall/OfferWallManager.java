package offerwall;

import android.app.Application;

import java.util.Map;

import ads.tapjoy.TapjoyManager;
import codec.StringDecoder;

/**
 * The SDK side's offerwall: AdsManager hands it the SDK config map at start and the game's open calls and listener
 * later; it drives ads.tapjoy.TapjoyManager, whose SDK key is read from the config map under a hidden key, as the
 * other SDK starts read theirs.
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
        TapjoyManager.getInstance().setApplication(application).setSdkKey(values.get(StringDecoder.decode(new byte[]{}, ""))).connect();
    }

    public void openOfferWall(String offerWallId, boolean useServer) {
        TapjoyManager.getInstance().setPlacement(offerWallId).showPlacement();
    }

    public void setListener(OfferWallListener listener) {
        TapjoyManager.getInstance().setCallback(listener == null ? null : listener::onAdRewarded);
    }
}
