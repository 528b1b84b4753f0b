/*
 * Receives the result of a Tapjoy.setUserID call made by UserIdRetryTask. On failure it reposts
 * that same task after two seconds, and on success it only logs.
 */
package ads.tapjoy;

import android.util.Log;

import com.tapjoy.TJSetUserIDListener;

import codec.StringDecoder;

class UserIdListener implements TJSetUserIDListener {
    final UserIdRetryTask retryTask;

    UserIdListener(UserIdRetryTask retryTask) {
        this.retryTask = retryTask;
    }

    @Override
    public void onSetUserIDFailure(String error) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // Each repost runs through the shared counter, so failures count toward the attempt limit.
        TapjoyManager.handler.postDelayed(retryTask, 2000L);
    }

    @Override
    public void onSetUserIDSuccess() {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
