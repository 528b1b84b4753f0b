/*
 * Holds up to one IronSource and one Tapjoy provider, each created only when AppConfig2.valueTwo
 * or AppConfig2.valueOne is non-empty. initialize and refresh start whichever providers exist, and
 * showIronSource and showTapjoy open them; the manager's own show does nothing.
 */
package app.offerwall;

import android.app.Activity;
import android.text.TextUtils;

import com.evroren.unityapp.AppConfig2;

public class OfferwallManager extends base.BaseProvider
{
  /**
   * Null when AppConfig2.valueTwo is empty, so every use checks for null first.
   */
  private IronSourceProvider ironSourceProvider;
  /**
   * Null when AppConfig2.valueOne is empty, so every use checks for null first.
   */
  private TapjoyProvider tapjoyProvider;

  public OfferwallManager(Activity activity)
  {
    super(activity);

    if (!TextUtils.isEmpty(AppConfig2.valueTwo))
    {
      ironSourceProvider = new IronSourceProvider(activity);
    }

    if (!TextUtils.isEmpty(AppConfig2.valueOne))
    {
      tapjoyProvider = new TapjoyProvider(activity);
    }
  }

  @Override
  public void initialize()
  {
    if (ironSourceProvider != null)
    {
      ironSourceProvider.initialize();
    }

    if (tapjoyProvider != null)
    {
      tapjoyProvider.initialize();
    }
  }
  
  public void showIronSource()
  {
    if (ironSourceProvider != null)
    {
      ironSourceProvider.show();
    }
  }

  public void showTapjoy()
  {
    if (tapjoyProvider != null)
    {
      tapjoyProvider.show();
    }
  }


  @Override
  public void show()
  {

  }


  public void release()
  {
  }

  public void hide()
  {
    hideLoading();
  }

  public void refresh()
  {
    // Runs initialize again, so each provider that exists is initialized once more.
    initialize();
  }
}
