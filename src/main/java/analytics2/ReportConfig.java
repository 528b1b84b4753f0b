package analytics2;

import android.text.TextUtils;

/**
 * The report mode the analytics SDK was started with (the debug value handed to AnalyticsFacade.init).
 * No mode is the default: init then picks the DebugBackend instead of the StatsReporter.
 */
class ReportConfig {
    private static String currentValue = "";

    static String getCurrentValue() {
        return currentValue;
    }

    static void setCurrentValue(String value) {
        currentValue = value;
    }

    static boolean isDefaultValue() {
        return TextUtils.isEmpty(currentValue);
    }
}
