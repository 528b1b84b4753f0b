/*
 * Synchronous and asynchronous OkHttp GET and POST helpers, each of which builds a new
 * OkHttpClient per call. The synchronous methods return the response body as a string, or null on
 * any failure, and report failures through AnalyticsUtil.reportError with the URL. The
 * asynchronous methods enqueue the request and hand the outcome to the caller's Callback.
 */
package app.net;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

import com.appsflyer.independent.AppGlobals;
import me.StringDecoder;

public class HttpUtil {
    // 同步POST请求
    public static String postForm(String url, String data) {
        String result = null;
        try {
            String contentType = StringDecoder.decode(new byte[]{}, "");
            // A fresh client per call means connections are not shared between requests.
            OkHttpClient client = new OkHttpClient();
            MediaType mediaType = MediaType.parse(contentType);
            RequestBody body = RequestBody.create(mediaType, data);
            Request request = new Request.Builder().url(url).post(body).build();
            // try-with-resources closes the response even when the status check throws.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    AnalyticsUtil.reportError(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, "") + url);
                    // The inner catch below catches this, so a failed status is reported twice,
                    // first with the URL and then with the URL and message, and result stays null.
                    throw new IOException(StringDecoder.decode(new byte[]{}, "") + response);
                }
                result = response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                AnalyticsUtil.reportError(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, "") + url + StringDecoder.decode(new byte[]{}, "") + e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 异步POST请求
    public static void postAsync(String url, Callback callback) {
        try {
            StringDecoder.decode(new byte[]{}, "");
            OkHttpClient client = new OkHttpClient();
            MediaType.parse(StringDecoder.decode(new byte[]{}, ""));
            // The form body has no fields, so the URL is the only data the request sends.
            FormBody formBody = new FormBody.Builder().build();
            Request request = new Request.Builder().url(url).post(formBody).build();
            try {
                // The callback runs on OkHttp's dispatcher threads, not on the caller's thread.
                client.newCall(request).enqueue(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 异步GET请求
    public static void getAsync(String url, Callback callback) {
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            try {
                client.newCall(request).enqueue(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 同步GET请求
    public static String getSync(String url) {
        String result = null;
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            // Unlike postForm there is no status check, so the body of an error response is
            // returned as it is.
            try (Response response = client.newCall(request).execute()) {
                result = response.body().string();
            }catch (Exception e) {
                e.printStackTrace();
                AnalyticsUtil.reportError(AppGlobals.getContext(), StringDecoder.decode(new byte[]{}, "") + url + StringDecoder.decode(new byte[]{}, "") + e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when building, executing or reading the request failed.
        return result;
    }
}
