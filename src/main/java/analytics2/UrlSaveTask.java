/*
 * Runnable that saves a uid and a base URL without its trailing slash into preferences, reloads
 * the service config, and then logs an analytics event that carries the original baseUrl.
 */
package analytics2;

import com.appsflyer.independent.AppGlobals;

import ads.mediation.LogUtils;
import app.net.AnalyticsUtil;
import codec.StringDecoder;

final class UrlSaveTask implements Runnable {
    final String uid;
    final String baseUrl;

    UrlSaveTask(String uid, String baseUrl) {
        this.uid = uid;
        this.baseUrl = baseUrl;
    }

    @Override
    public void run() {
        LogUtils.v(AnalyticsFacade.TAG, StringDecoder.e(new byte[]{}, "") + uid + StringDecoder.e(new byte[]{}, "") + baseUrl);
        String url = this.baseUrl;
        // One trailing slash is stripped; an empty baseUrl makes charAt throw.
        if (url.charAt(url.length() - 1) == '/') {
            url = url.substring(0, url.length() - 1);
        }

        AppUtils.setStringPref(AppGlobals.getContext(),
                StringDecoder.e(new byte[]{}, ""), url);
        LogUtils.v(AnalyticsFacade.TAG, StringDecoder.e(new byte[]{}, "") + baseUrl);
        AppUtils.setStringPref(AppGlobals.getContext(), StringDecoder.e(new byte[]{}, ""), uid);
        // Both preferences are written before the reload, so it reads the new values.
        AnalyticsFacade.service.reloadConfig();

        try {
            // The event gets the unstripped baseUrl, and its failure is only printed.
            AnalyticsUtil.onEvent(AppGlobals.getContext(), StringDecoder.e(new byte[]{}, ""), baseUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
