/*
 * Tries to give the SDK a user id once one exists. It reposts itself every two seconds while the
 * id is empty, and calls setUserID once an id is available.
 */
package ads.tapjoy;

import android.text.TextUtils;

import com.tapjoy.Tapjoy;

import analytics2.UserPrefs;

class UserIdRetryTask implements Runnable {
    final TapjoyManager manager;

    UserIdRetryTask(TapjoyManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The counter is incremented before the check, so starting from 0, runs that reach 1 to 7
        // proceed and the run reaching 8 stops.
        ++TapjoyManager.retryCount;
        // Give up after a fixed number of attempts
        if (TapjoyManager.retryCount >= 8) {
            return;
        }
        String uid = UserPrefs.getUid();
        if (!TextUtils.isEmpty(uid)) {
            Tapjoy.setUserID(uid, new UserIdListener(this));
        } else {
            TapjoyManager.handler.postDelayed(manager.userIdRetry, 2000L);
        }
    }
}
