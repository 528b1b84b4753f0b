package analytics2;

import codec.StringDecoder;

public class UserPrefs {
    public static String getToken() {
        return AppUtils.getStringPref(AppContextHolder.getContext(), StringDecoder.e(new byte[]{}, ""), "");
    }

    public static long getStoredTime() {
        return AppUtils.getLongPref(AppContextHolder.getContext(), StringDecoder.e(new byte[]{}, ""), -1L);
    }

    public static String getUid() {
        return AppUtils.getStringPref(AppContextHolder.getContext(), StringDecoder.e(new byte[]{}, ""), "");
    }
}
