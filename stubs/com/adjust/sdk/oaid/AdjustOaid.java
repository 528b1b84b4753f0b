// Stand-in for the Adjust OAID plugin (com.adjust.sdk.oaid.AdjustOaid): it only notes that OAID reading was turned on.
package com.adjust.sdk.oaid;

import android.content.Context;

public class AdjustOaid {
    public static boolean readingOaid;

    public static void readOaid(Context context) {
        readingOaid = true;
    }
}
