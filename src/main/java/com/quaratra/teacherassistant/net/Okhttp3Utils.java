/*
 * Wraps one lazily built OkHttpClient behind a singleton and offers three kinds of POST: a JSON
 * body, a multipart file upload with the token as a form field, and an empty form. Every call is
 * queued asynchronously. The caller's MyNetCall hears back on an OkHttp worker thread rather than
 * the main thread, which is why screens pass results on through a Handler.
 */
package com.quaratra.teacherassistant.net;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts to the server on one shared OkHttpClient; results come back on OkHttp's thread.
 */
public class Okhttp3Utils {
    /** What a screen shows when a request fails or its reply cannot be read. */
    public static final String FAILED = "网络异常，请稍后重试";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile Okhttp3Utils instance;
    private final OkHttpClient client;

    /**
     * success receives the live Response and must read the body itself. failed covers connection
     * errors, timeouts and cancellations. HTTP error statuses still arrive through success.
     */
    public interface MyNetCall {
        void success(Call call, Response response) throws IOException;

        void failed(Call call, IOException e);
    }

    private Okhttp3Utils() {
        // Read and write timeouts of 120 s allow slow replies and large uploads; connecting gives
        // up after 30 s.
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
    }

    public static Okhttp3Utils getInstance() {
        if (instance == null) {
            synchronized (Okhttp3Utils.class) {
                if (instance == null) {
                    instance = new Okhttp3Utils();
                }
            }
        }
        return instance;
    }

    public void doPostJson(String url, String json, MyNetCall myNetCall) {
        RequestBody body = RequestBody.create(json, JSON);
        enqueue(new Request.Builder().url(url).post(body).build(), myNetCall);
    }

    public void doPostFileImag(String url, String path, String token, MyNetCall myNetCall) {
        File file = new File(path);
        // The type is guessed from the file name's extension; for example, "a.png" gives
        // image/png. An unknown extension returns null and falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, mediaType))
                .addFormDataPart("token", token)
                .build();
        enqueue(new Request.Builder().url(url).post(body).build(), myNetCall);
    }

    public void postDataAsynToNet(String url, MyNetCall myNetCall) {
        // Sends a POST with an empty form body, so any parameters can only travel in the url.
        enqueue(new Request.Builder().url(url).post(new FormBody.Builder().build()).build(), myNetCall);
    }

    private void enqueue(Request request, final MyNetCall myNetCall) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myNetCall.failed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                myNetCall.success(call, response);
            }
        });
    }
}
