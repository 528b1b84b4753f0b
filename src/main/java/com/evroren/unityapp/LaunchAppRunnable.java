/*
 * Runnable that opens a promoted app, its web page or its store listing. When the promoted package
 * differs from this app's own package and two further package checks also fail to match, it
 * launches the installed app through the package manager. If no launch intent exists, it falls
 * back to the given URL or to a store intent. Otherwise it goes straight to the URL or store path.
 */
package com.evroren.unityapp;

import core.AppContext;

import codec.StringDecoder;

import ads.AdsBridge;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import app.support.LaunchIntents;

import model.PromotionInfo;

final class LaunchAppRunnable implements Runnable {

    final PromotionInfo info;

    LaunchAppRunnable(PromotionInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        try {

            if (!TextUtils.equals(info.getPackageName(), AppContext.context.getPackageName())
                    && !TextUtils.equals(AppContext.context.getPackageName(), StringDecoder.decode(new byte[]{
                }, ""))
                    && !AdsBridge.getInstance().isBillingTestPackName(App.instance)) {
                PackageManager packageManager = AppContext.context.getPackageManager();
                Intent launchIntent = packageManager.getLaunchIntentForPackage(info.getPackageName());
                // A null launch intent means the package manager found no launchable activity for
                // that package, for example when the app is not installed.
                if (launchIntent == null) {
                    if (TextUtils.isEmpty(info.getUrl())) {
                        // With no URL, a store intent is built, and a null result is skipped
                        // rather than started.
                        Intent intent = LaunchIntents.buildMarketIntent(AppContext.context, info.getPackageName(), false);
                        if (intent != null) {
                            AppContext.context.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(StringDecoder.decode(new byte[]{
                        }, ""), Uri.parse(info.getUrl()));
                        AppContext.context.startActivity(intent);
                    }
                } else {
                    AppContext.context.startActivity(launchIntent);
                }
            } else {
                // This uses the same URL-or-store fallback, reached when the promoted package is
                // this app or one of the package checks matched.
                if (TextUtils.isEmpty(info.getUrl())) {
                    Intent intent = LaunchIntents.buildMarketIntent(AppContext.context, info.getPackageName(), false);
                    if (intent != null) {
                        AppContext.context.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{
                    }, ""), Uri.parse(info.getUrl()));
                    AppContext.context.startActivity(intent);
                }
            }
        } catch (Exception e) {
        }
    }
}
