/*
 * Handles events for the placement requested in TapjoyProvider.show. A successful request hides
 * the provider's loading view and shows the content at once. A failed request logs the error
 * message and hides the view. Other content, purchase and reward events are only logged, and
 * clicks are ignored.
 */
package app.offerwall;

import android.util.Log;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

import strings.StringDecoder;

class TapjoyPlacementListenerAdapter
  implements TJPlacementListener
{
  /**
   * The provider whose loading view is cleared once the request succeeds or fails.
   */
  final TapjoyProvider tapjoyProvider;

  TapjoyPlacementListenerAdapter(TapjoyProvider tapjoyProvider)
  {
    this.tapjoyProvider = tapjoyProvider;
  }

  @Override
  public void onRequestSuccess(TJPlacement placement)
  {
    tapjoyProvider.hideLoading();
    // Content is shown as soon as the request succeeds, without waiting for onContentReady, which
    // only logs.
    placement.showContent();
  }

  @Override
  public void onRequestFailure(TJPlacement placement, TJError error)
  {
    Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.message);
    // Clearing the view here keeps a failed request from leaving the loading view up.
    tapjoyProvider.hideLoading();
  }

  @Override
  public void onContentReady(TJPlacement placement)
  {
    Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
  }

  @Override
  public void onContentShow(TJPlacement placement)
  {
    Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + placement.getName());
  }

  @Override
  public void onContentDismiss(TJPlacement placement)
  {
    Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
  }

  @Override
  public void onPurchaseRequest(TJPlacement placement, TJActionRequest tjActionRequest, String APType)
  {
    Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
  }

  @Override
  public void onRewardRequest(TJPlacement placement, TJActionRequest tjActionRequest, String s, int i)
  {
    Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
  }

  @Override
  public void onClick(TJPlacement placement)
  {
  }
}
