/*
 * Connects Tapjoy with AppConfig2.valueOne and requests a placement on demand. initialize passes
 * App.UID in the connect flags and catches any exception, printing its stack trace. show sets
 * App.UID as the user id and, only when Tapjoy is connected, shows a loading view and requests
 * content.
 */
package app.offerwall;

import android.app.Activity;
import android.util.Log;

import com.evroren.unityapp.App;
import com.evroren.unityapp.AppConfig2;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

import strings.StringDecoder;

public class TapjoyProvider extends base.BaseProvider
{
  public TapjoyProvider(Activity activity)
  {
    super(activity);
  }

  @Override
  public void initialize()
  {
    try
    {
      Hashtable<String, Object> connectFlags = new Hashtable<>();
      connectFlags.put(StringDecoder.decode(new byte[]{}, ""), App.UID);
      Tapjoy.connect(activity, AppConfig2.valueOne, connectFlags, new TapjoyConnectListenerAdapter(this));
    }
    catch (Exception e)
    {
      // A failed connect leaves Tapjoy disconnected, so a later show skips the content request.
      e.printStackTrace();
    }
  }

  @Override
  public void show()
  {
    Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + Tapjoy.isConnected());

    Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + Tapjoy.isConnected());

    Tapjoy.setUserID(App.UID);

    if (Tapjoy.isConnected())
    {
      showLoading();
      Tapjoy.getPlacement(StringDecoder.decode(new byte[]{}, ""), new TapjoyPlacementListenerAdapter(this)).requestContent();
    }
  }

}
