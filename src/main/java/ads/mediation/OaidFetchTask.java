package ads.mediation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.independent.AppGlobals;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import common.PrefsHelper;
import me.StringDecoder;

/**
 * Started on its own thread by AdjustTracker when no OAID is stored: reads the device's advertising id and stores
 * it under the key that AdjustTracker.fetchOaidIfMissing reads.
 */
class OaidFetchTask implements Runnable {
    private static final String TAG = StringDecoder.decode(new byte[] {}, "");

    private final Context context = AppGlobals.getContext();

    @Override
    public void run() {
        try {
            String oaid = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            if (!TextUtils.isEmpty(oaid)) {
                PrefsHelper.putString(context, StringDecoder.decode(new byte[] {}, ""), oaid);
            }
            Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + oaid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
