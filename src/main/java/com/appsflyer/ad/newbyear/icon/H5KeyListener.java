/*
 * Handles the back key on the page's WebView: on key down it steps back through web history while
 * it can, and only when no history remains does it report a close to the host.
 */
package com.appsflyer.ad.newbyear.icon;

import android.view.KeyEvent;
import android.view.View;

class H5KeyListener implements View.OnKeyListener {
    final H5PageView host;

    H5KeyListener(H5PageView host) {
        this.host = host;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && host.webView.canGoBack()) {
                host.webView.goBack();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                host.notifyClose();
            }
        }
        return false;
    }
}
