/*
 * Runnable that checks UserPrefs for a uid and, once one exists, sets it as the AppLovin user
 * identifier; otherwise it reposts MediationManager.uidRetryTask on the shared handler, counting
 * runs in MediationManager.retryCount.
 */
package ads.mediation;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

import analytics2.UserPrefs;
import com.appsflyer.independent.AppGlobals;
import me.StringDecoder;

final class UserIdentifierTask implements Runnable {
    @Override
    public void run() {
        // Gives up after 8 attempts; otherwise retries every 2 seconds until a uid is available.
        MediationManager.retryCount++;
        // The counter rises before this check, so from zero the eighth run returns without reading
        // a uid.
        if (MediationManager.retryCount >= 8) {
            return;
        }

        final String uuid = UserPrefs.getUid();
        if (!TextUtils.isEmpty(uuid)) {
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            // No retry is posted on this path, so the polling chain ends after success.
            AppLovinSdk.getInstance(AppGlobals.getContext())
                    .setUserIdentifier(uuid);
        } else {
            AppGlobals.getHandler().postDelayed(MediationManager.uidRetryTask, 2000L);
        }
    }
}
