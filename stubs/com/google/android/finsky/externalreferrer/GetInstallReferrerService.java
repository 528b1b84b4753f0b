// Stand-in for the Play Store's install-referrer service (com.android.vending's GetInstallReferrerService), which
// this host lacks. The start and the tests hand it the referrer of the app's install and register it with
// Robolectric; the real installreferrer library's client binds to it and asks it as it asks the Play Store.
package com.google.android.finsky.externalreferrer;

import android.os.Bundle;

public class GetInstallReferrerService extends IGetInstallReferrerService.Stub {
    public static final String PACKAGE = "com.android.vending";
    public static final String ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
    /** The lowest Play Store version the library accepts. */
    public static final int VERSION_CODE = 80837300;

    private final String packageName;
    private final String referrer;
    private final long clickTimestampSeconds;
    private final long installBeginTimestampSeconds;
    public int requests;

    public GetInstallReferrerService(String packageName, String referrer, long clickTimestampSeconds, long installBeginTimestampSeconds) {
        this.packageName = packageName;
        this.referrer = referrer;
        this.clickTimestampSeconds = clickTimestampSeconds;
        this.installBeginTimestampSeconds = installBeginTimestampSeconds;
    }

    /** The install details of the package the request names; nothing for another package. */
    @Override
    public Bundle c(Bundle request) {
        requests++;
        Bundle details = new Bundle();
        if (packageName.equals(request.getString("package_name"))) {
            details.putString("install_referrer", referrer);
            details.putLong("referrer_click_timestamp_seconds", clickTimestampSeconds);
            details.putLong("install_begin_timestamp_seconds", installBeginTimestampSeconds);
        }
        return details;
    }
}
