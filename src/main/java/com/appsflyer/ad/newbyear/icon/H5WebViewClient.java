/*
 * Intercepts navigation in the ad WebView. A URL starting with any of three decoded prefixes is
 * sent out as an Intent with a decoded action and that URL as data. Any other URL, or one whose
 * launch throws, goes to the default handling, which loads it in the WebView.
 */
package com.appsflyer.ad.newbyear.icon;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

class H5WebViewClient extends WebViewClient {
    final H5PageView host;
    final Context context;

    H5WebViewClient(H5PageView host, Context context) {
        this.host = host;
        this.context = context;
    }

    /**
     * Only the request-based overload is overridden, so this runs on API 21 and up; the older
     * string-based overload keeps its default.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            String url = request.getUrl().toString();
            if (!TextUtils.isEmpty(url) && (url.startsWith(me.StringDecoder.decode(new byte[]{},
                    "")) || url.startsWith(me.StringDecoder.decode(new byte[]{},
                    "")) || url.startsWith(me.StringDecoder.decode(new byte[]{},
                    "")))) {
                String action = me.StringDecoder.decode(new byte[]{},
                        "");
                Intent intent = new Intent(action);
                intent.setData(Uri.parse(url));
                // Returning true stops the WebView from loading the URL itself. If startActivity
                // throws, for example because no activity handles the intent, the stack trace is
                // printed and the URL falls through to the default.
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
