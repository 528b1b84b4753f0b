/*
 * Connects the IronSource offerwall and opens it on request. initialize must run before show; it
 * sets App.UID as the user id, starts the SDK for the offerwall unit with AppConfig2.valueTwo, and
 * attaches a listener adapter.
 */
package app.offerwall;

import android.app.Activity;
import android.util.Log;

import com.evroren.unityapp.App;
import com.evroren.unityapp.AppConfig2;
import com.ironsource.mediationsdk.IronSource;

import strings.StringDecoder;

public class IronSourceProvider extends base.BaseProvider
{
  public IronSourceProvider(Activity activity)
  {
    super(activity);
  }


  @Override
  public void initialize()
  {
    Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + App.UID);

    IronSource.setUserId(App.UID);

    IronSource.init(activity, AppConfig2.valueTwo, IronSource.AD_UNIT.OFFERWALL);

    IronSource.setOfferwallListener(new OfferwallListenerAdapter(this));
  }

  @Override
  public void show()
  {
    // When no offerwall is available, nothing is shown and no loading view appears.
    if (IronSource.isOfferwallAvailable())
    {
      showLoading();
      IronSource.showOfferwall();
    }
  }


}
