package com.evroren.unityapp;

import codec.StringDecoder;

import ads.AdManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class AppActivity extends Activity {
    final Handler handler = new Handler();
    int qq = 0;
    Runnable runnable = new WaitForIdfaRunnable(this);

    final void startNextActivity() {
        startActivity(ParamsMap.isAlternateLaunch() ? new Intent(StringDecoder.decode(new byte[]{}, "")).setPackage(getPackageName()) : new Intent(this, UnityPlayerActivity.class));
        finish();
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AdManager.getInstance().isBillingTestPackName(this);
        if (App.isfetchedIDFA) {
            startNextActivity();
        } else {
            this.handler.postDelayed(this.runnable, 200L);
        }
    }
}
