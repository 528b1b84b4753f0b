/*
 * Holds three key strings that are decoded once, when the class loads, and shared as constants.
 */
package com.appsflyer.independent;

import me.StringDecoder;

public class PreferenceKeys {
    public static final String appLaunchTimeKey = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_INSTALL_REFERRER = StringDecoder.decode(new byte[]{}, "");
    public static final String appSdkConfigKey = StringDecoder.decode(new byte[]{}, "");
}
