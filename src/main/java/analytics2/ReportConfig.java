package analytics2;

import android.text.TextUtils;

/**
 * The report mode the analytics SDK was started with (the value handed to AnalyticsFacade.init).
 * No mode, or the debug flag, is the default: init then picks the DebugBackend instead of the StatsReporter.
 */
class ReportConfig {
    private static String currentValue = "";

    static String getCurrentValue() {
        return currentValue;
    }

    static void setCurrentValue(String value) {
        currentValue = value == null ? "" : value;
    }

    static boolean isDefaultValue() {
        return GlobalFlags.enabled || TextUtils.isEmpty(currentValue);
    }
}
