package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.appsflyer.independent.AppGlobals;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The SDK configuration that the game hands over with acgemc_setSdkConfig (a JSON object of SDK keys and ad-unit
 * ids). It is stored as given and read at the next start: init() loads it into the values map that the SDK start
 * (AdsManager, MediationManager, the app-open ad, the offerwall) reads; the first and third values of the object
 * are the Adjust app token and the event-logger key.
 */
public class ConfigManager {
    static final String PREFS_NAME = "sdk_config";
    static final String KEY_CONFIG = "config";

    private static final ConfigManager INSTANCE = new ConfigManager();

    private final Map<String, String> values = new LinkedHashMap<String, String>();
    private final List<String> ordered = new ArrayList<String>();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return AppGlobals.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Loads the configuration stored at the last acgemc_setSdkConfig. */
    public void init() {
        values.clear();
        ordered.clear();
        String stored = prefs().getString(KEY_CONFIG, "");
        if (TextUtils.isEmpty(stored)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(stored);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = json.optString(key, "");
                values.put(key, value);
                ordered.add(value);
            }
        } catch (Exception ignored) {
        }
    }

    /** Where the configuration is kept. */
    public String getDataPath() {
        Context context = AppGlobals.getContext();
        return new File(new File(context.getApplicationInfo().dataDir, "shared_prefs"), PREFS_NAME + ".xml").getPath();
    }

    public Map<String, String> getValues() {
        return values;
    }

    public String getFirstValue() {
        return ordered.size() > 0 ? ordered.get(0) : "";
    }

    public String getThirdValue() {
        return ordered.size() > 2 ? ordered.get(2) : "";
    }

    /** Stores a configuration for the next start. */
    public void saveValue(String config) {
        prefs().edit().putString(KEY_CONFIG, config).apply();
    }

    /** Stores the string as the configuration; the empty string clears it. */
    public void saveString(String config) {
        saveValue(config);
    }
}
