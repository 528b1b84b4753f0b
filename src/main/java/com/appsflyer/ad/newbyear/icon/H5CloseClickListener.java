/*
 * Forwards a click on the header close image to the page view's close notification.
 */
package com.appsflyer.ad.newbyear.icon;

import android.view.View;

class H5CloseClickListener implements View.OnClickListener {
    final H5PageView host;

    H5CloseClickListener(H5PageView host) {
        this.host = host;
    }
    @Override
    public void onClick(View view) {
        host.notifyClose();
    }
}
