/*
 * Receives IronSource offerwall events for one IronSourceProvider and mostly logs them. Opening,
 * show failure and closing each call the provider's hideLoading, which ends the loading view that
 * IronSourceProvider.show started.
 */
package app.offerwall;

import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

import strings.StringDecoder;

class OfferwallListenerAdapter
  implements OfferwallListener
{
  /**
   * The provider whose loading view these events close.
   */
  final IronSourceProvider provider;

  OfferwallListenerAdapter(IronSourceProvider provider)
  {
    this.provider = provider;
  }

  @Override
  public void onOfferwallAvailable(boolean available)
  {
    Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + available);
  }

  @Override
  public void onOfferwallOpened()
  {
    provider.hideLoading();
  }

  @Override
  public void onOfferwallShowFailed(IronSourceError ironSourceError)
  {
    // Logs the SDK error message before clearing the loading view, so a failed show does not leave
    // that view on screen.
    Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + ironSourceError.getErrorMessage());
    provider.hideLoading();
  }

  /**
   * Returns false and does nothing with the credit counts.
   */
  @Override
  public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag)
  {
    return false;
  }

  @Override
  public void onGetOfferwallCreditsFailed(IronSourceError error)
  {
  }

  @Override
  public void onOfferwallClosed()
  {
    provider.hideLoading();
  }
}
