/*
 * Follows one placement request started by TapjoyManager.showPlacement. It clears the loading
 * indicator when the request ends, shows content once it is ready, and logs an analytics ad event
 * when content is shown. When content is dismissed, it schedules a balance refresh. Purchase and
 * reward requests are only logged. A new listener is created for each request, but every listener
 * works on the same singleton manager.
 */
package ads.tapjoy;

import android.util.Log;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

import codec.StringDecoder;

class PlacementListener implements TJPlacementListener {
    final TapjoyManager manager;

    PlacementListener(TapjoyManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(TJPlacement placement) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + placement.getName());
    }

    @Override
    public void onContentDismiss(TJPlacement placement) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // Posts the manager's shared balanceRetry on the main-looper handler, so the balance is
        // re-queried 3.5 seconds after dismissal.
        TapjoyManager.handler.postDelayed(this.manager.balanceRetry, 3500L);
    }

    @Override
    public void onContentReady(TJPlacement placement) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + placement.getName());
        // Both this callback and onRequestSuccess check readiness, so either one can call
        // showContent. Content that is not ready is not shown here.
        if (placement.isContentReady()) {
            placement.showContent();
        }
    }

    @Override
    public void onContentShow(TJPlacement placement) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + placement.getName());
        this.manager.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), this.manager.placement, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), this.manager.placement);
    }

    @Override
    public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onRequestFailure(TJPlacement placement, TJError error) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.code + StringDecoder.decode(new byte[]{}, "") + error.message);
        // The loader is hidden on failure as well as on success, so it does not stay up when no
        // content arrives.
        this.manager.hideLoading();
    }

    @Override
    public void onRequestSuccess(TJPlacement placement) {
        this.manager.hideLoading();
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + placement.isContentReady());
        if (placement.isContentReady()) {
            placement.showContent();
        }
    }

    @Override
    public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
