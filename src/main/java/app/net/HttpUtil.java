package app.net;

import http.Callback;
import http.FormBody;
import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;
import http.MediaType;
import http.RequestBody;

import java.io.IOException;

import analytics2.AppContextHolder;
import me.StringDecoder;

public class HttpUtil {
    // 同步POST请求
    public static String postForm(String url, String data) {
        String result = null;
        try {
            String contentType = StringDecoder.decode(new byte[]{}, "");
            HttpClient client = new HttpClient();
            MediaType mediaType = MediaType.parse(contentType);
            RequestBody body = RequestBody.create(mediaType, data);
            HttpRequest request = new HttpRequest.Builder().url(url).post(body).build();
            try {
                HttpResponse response = client.newCall(request).execute();
                if (!response.isSuccessful()) {
                    AnalyticsUtil.reportError(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, "") + url);
                    throw new IOException(StringDecoder.decode(new byte[]{}, "") + response);
                }
                result = response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                AnalyticsUtil.reportError(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, "") + url + StringDecoder.decode(new byte[]{}, "") + e.getMessage());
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
            HttpClient client = new HttpClient();
            MediaType.parse(StringDecoder.decode(new byte[]{}, ""));
            FormBody formBody = new FormBody.Builder().build();
            HttpRequest request = new HttpRequest.Builder().url(url).post(formBody).build();
            try {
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
            HttpClient client = new HttpClient();
            HttpRequest request = new HttpRequest.Builder().url(url).build();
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
            HttpClient client = new HttpClient();
            HttpRequest request = new HttpRequest.Builder().url(url).build();
            try (HttpResponse response = client.newCall(request).execute()) {
                result = response.body().string();
            }catch (Exception e) {
                e.printStackTrace();
                AnalyticsUtil.reportError(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, "") + url + StringDecoder.decode(new byte[]{}, "") + e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
