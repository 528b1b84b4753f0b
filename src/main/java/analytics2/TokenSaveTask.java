/*
 * Runnable that saves a user id, a token and a URL derived from baseUrl into preferences, then
 * asks AnalyticsFacade.service to reload its config. The URL loses one trailing slash and then
 * goes through two string replacements before it is stored.
 */
package analytics2;

import com.appsflyer.independent.AppGlobals;

import ads.mediation.LogUtils;
import codec.StringDecoder;

final class TokenSaveTask implements Runnable {
    final long userId;
    final String token;
    final String baseUrl;

    TokenSaveTask(long userId, String token, String baseUrl) {
        this.userId = userId;
        this.token = token;
        this.baseUrl = baseUrl;
    }

    @Override
    public void run() {
        LogUtils.v(AnalyticsFacade.TAG, StringDecoder.e(new byte[]{}, "") + userId + StringDecoder.e(new byte[]{}, "") + StringDecoder.e(new byte[]{}, "") + baseUrl);
        String url = this.baseUrl;
        // Only one trailing slash is removed; an empty baseUrl makes charAt throw.
        if (url.charAt(url.length() - 1) == '/') {
            url = url.substring(0, url.length() - 1);
        }
        String cacheUrl;
        // The first replacement deletes every match; the second substitutes every match of another
        // string.
        cacheUrl = url.replace(StringDecoder.e(new byte[]{}, ""), "");
        cacheUrl = cacheUrl.replace(StringDecoder.e(new byte[]{}, ""), StringDecoder.e(new byte[]{}, ""));
        LogUtils.v(AnalyticsFacade.TAG, StringDecoder.e(new byte[]{}, "") + cacheUrl);
        AppUtils.setStringPref(AppGlobals.getContext(),
                StringDecoder.e(new byte[]{}, ""), cacheUrl);
        // The same user id is written twice, once as a long and once as its decimal string.
        AppUtils.setLongPref(AppGlobals.getContext(),
                StringDecoder.e(new byte[]{}, ""), userId);
        AppUtils.setStringPref(AppGlobals.getContext(),
                StringDecoder.e(new byte[]{}, ""), String.valueOf(userId));
        AppUtils.setStringPref(AppGlobals.getContext(),
                StringDecoder.e(new byte[]{}, ""), token);
        // The reload comes after all four preferences are written, so it sees the new values.
        AnalyticsFacade.service.reloadConfig();
    }
}
