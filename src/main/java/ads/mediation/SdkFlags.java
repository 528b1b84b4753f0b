/*
 * Holds string flags and answers yes/no checks by comparing them. The static initializer sets
 * literal defaults and then replaces every one with a StringDecoder result, so each static method
 * sees the decoded values. The central check compares offValue with enabledValue: isModernSdkMatch
 * adds an API 21 minimum, and isMaxMediation adds a case-insensitive match of MAX against
 * MediationManager.mediationSdk(). The comparisons read the public fields at call time, so any
 * later assignment to them changes the results.
 */
package ads.mediation;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import me.StringDecoder;

public class SdkFlags {

    public static String expectedPackageName;
    public static String expectedValue;
    public static String currentValue;
    private static String auxiliaryValue;
    /**
     * constantValue is final, so the static block is its only assignment.
     */
    public static final String constantValue;
    private static String MAX;
    public static String allValue;
    public static String enabledValue;
    public static String offValue;

    static {
        MAX = "MAX";
        expectedPackageName = "";
        expectedValue = "";
        currentValue = "";
        allValue = "all";
        enabledValue = "";
        offValue = "off";
        expectedPackageName = StringDecoder.decode(new byte[]{}, "");
        expectedValue = StringDecoder.decode(new byte[]{}, "");
        currentValue = StringDecoder.decode(new byte[]{}, "");
        allValue = StringDecoder.decode(new byte[]{}, "");
        enabledValue = StringDecoder.decode(new byte[]{}, "");
        offValue = StringDecoder.decode(new byte[]{}, "");
        constantValue = StringDecoder.decode(new byte[]{}, "");
        MAX = StringDecoder.decode(new byte[]{}, "");
        auxiliaryValue = StringDecoder.decode(new byte[]{}, "");
    }
    public static boolean isModernSdkMatch() {
        // Below API 21 the flag comparison is not consulted and the answer is false.
        final int SDK_INT_ENSURE_MODERN = 21;
        final boolean isModernAndroidVersion = Build.VERSION.SDK_INT >= SDK_INT_ENSURE_MODERN;
        if (!isModernAndroidVersion) {
            return false;
        }

        return getSdkMatchingValue();
    }

    private static boolean getSdkMatchingValue() {
        return TextUtils.equals(offValue, enabledValue);
    }

    public static boolean isMaxMediation() {
        // The flag match is evaluated first, so mediationSdk is only queried when it holds. MAX is
        // the receiver, so a null mediationSdk result gives false rather than an exception.
        return getSdkMatchingValue() && MAX.equalsIgnoreCase(
                MediationManager.mediationSdk()
        );
    }

    public static boolean isAllEnabled() {
        // Compares a decoded constant with allValue as it stands at call time.
        return TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), allValue);
    }

    public static boolean isPackageNameMatch(Context context) {
        // TextUtils.equals treats two nulls as equal and a single null as unequal.
        return TextUtils.equals(expectedPackageName, context.getPackageName());
    }

    public static String getEncodedName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static boolean isCurrentMatchingExpected() {
        return TextUtils.equals(currentValue, expectedValue);
    }

    public static boolean isEnabled() {
        return true;
    }
}
