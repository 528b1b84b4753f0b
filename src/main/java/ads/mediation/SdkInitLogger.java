/*
 * Listener for AppLovin SDK initialization that writes one verbose log line, with decoded tag and
 * message, once the SDK reports it is initialized; the configuration argument is unused.
 */
package ads.mediation;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import me.StringDecoder;

final class SdkInitLogger implements AppLovinSdk.SdkInitializationListener {
    @Override
    public void onSdkInitialized(final AppLovinSdkConfiguration config){
        String tag = StringDecoder.decode(new byte[]{}, "");
        Log.v(tag
                , StringDecoder.decode(new byte[]{}, "")
        );

    }
}
