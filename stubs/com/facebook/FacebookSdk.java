// Stand-in for the Facebook SDK's settings (com.facebook.FacebookSdk): it takes the debug switches it is given.
package com.facebook;

public class FacebookSdk {
    public static void setIsDebugEnabled(boolean enabled) {
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
    }
}
