/*
 * Launch activity that waits for App.isfetchedIDFA before moving on. If the flag is already set it
 * continues at once; otherwise it posts WaitForIdfaRunnable to run after 200 ms. continueStartup
 * opens either an action-based intent limited to this package or UnityPlayerActivity, depending on
 * ParamsMap.isAlternateLaunch, and then finishes itself.
 */
package com.evroren.unityapp;

import codec.StringDecoder;

import ads.AdsBridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class AppActivity extends Activity {
    final Handler handler = new Handler();
    int idfaWaitCount = 0;
    Runnable runnable = new WaitForIdfaRunnable(this);

    final void continueStartup() {
        startActivity(ParamsMap.isAlternateLaunch() ? new Intent(StringDecoder.decode(new byte[]{}, "")).setPackage(getPackageName()) : new Intent(this, UnityPlayerActivity.class));
        finish();
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AdsBridge.getInstance().isBillingTestPackName(this);
        if (App.isfetchedIDFA) {
            continueStartup();
        } else {
            this.handler.postDelayed(this.runnable, 200L);
        }
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        // Removes the pending runnable so no delayed check runs after this activity is gone.
        this.handler.removeCallbacks(this.runnable);
        super.onDestroy();
    }
}
