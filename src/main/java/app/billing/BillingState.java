/*
 * Static fields shared process-wide by billing code; payload starts empty, not null.
 */
package app.billing;

import android.app.Activity;

public class BillingState {
    public static BillingListener2 listener;
    public static Activity activity;
    public static String payload = "";

}
