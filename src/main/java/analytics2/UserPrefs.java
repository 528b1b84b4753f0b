/*
 * Static accessors that read the stored token, uid and a stored time from preferences through the
 * app context from AppGlobals.
 */
package analytics2;

import com.appsflyer.independent.AppGlobals;

import codec.StringDecoder;

public class UserPrefs {
    public static String getToken() {
        return AppUtils.getStringPref(AppGlobals.getContext(), StringDecoder.e(new byte[]{}, ""), "");
    }

    public static long getStoredTime() {
        // -1 is returned when no time was ever stored.
        return AppUtils.getLongPref(AppGlobals.getContext(), StringDecoder.e(new byte[]{}, ""), -1L);
    }

    public static String getUid() {
        // An empty string means no uid yet; EventUploader.flushPending sends nothing in that case.
        return AppUtils.getStringPref(AppGlobals.getContext(), StringDecoder.e(new byte[]{}, ""), "");
    }
}
