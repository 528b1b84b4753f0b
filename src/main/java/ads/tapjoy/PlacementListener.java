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
    public void onClick(TJPlacement p) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + p.getName());
    }

    @Override
    public void onContentDismiss(TJPlacement p) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        TapjoyManager.handler.postDelayed(this.manager.balanceRetry, 3500L);
    }

    @Override
    public void onContentReady(TJPlacement p) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + p.getName());
        if (p.isContentReady()) {
            p.showContent();
        }
    }

    @Override
    public void onContentShow(TJPlacement p) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + p.getName());
        this.manager.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), this.manager.placement, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), this.manager.placement);
    }

    @Override
    public void onPurchaseRequest(TJPlacement p1, TJActionRequest p2, String p3) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onRequestFailure(TJPlacement p, TJError error) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.code + StringDecoder.decode(new byte[]{}, "") + error.message);
        this.manager.hideLoading();
    }

    @Override
    public void onRequestSuccess(TJPlacement p) {
        this.manager.hideLoading();
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + p.isContentReady());
        if (p.isContentReady()) {
            p.showContent();
        }
    }

    @Override
    public void onRewardRequest(TJPlacement p1, TJActionRequest p2, String p3, int p4) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
