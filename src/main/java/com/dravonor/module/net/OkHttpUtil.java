/*
 * Runs HttpInfo requests through OkHttp without blocking the caller. doGetAsync and doPostAsync
 * build a request, and send enqueues it and writes the result into the same HttpInfo. Failures
 * first pass through fail, which records netCode and text and runs the exception interceptors on
 * OkHttp's thread. deliver then posts onSuccess or onFailure to the main thread.
 * doDownloadFileAsync streams the body to a file and posts progress and completion through the
 * download's ProgressCallback.
 */
package com.dravonor.module.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dravonor.module.net.callback.Callback;
import com.dravonor.module.net.callback.ProgressCallback;
import com.dravonor.module.net.interceptor.ExceptionInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The HTTP client over OkHttp. Requests run asynchronously; every callback is posted to the main
 * thread. Build one with OkHttpUtil.Builder()...build(tag); the tag is set on its requests.
 */
public class OkHttpUtil implements OkHttpUtilInterface {
    private static final String TAG = "OkHttpUtil";
    /**
     * Shared by every instance; clients derived with newBuilder share its connection pool and
     * dispatcher.
     */
    private static final OkHttpClient baseClient = new OkHttpClient();
    private final OkHttpClient client;
    private final Object tag;
    /**
     * This is the builder's own list, not a copy, so interceptors added to that builder later also
     * apply here.
     */
    private final List<ExceptionInterceptor> exceptionInterceptors;

    private OkHttpUtil(OkHttpClient client, Object tag, List<ExceptionInterceptor> exceptionInterceptors) {
        this.client = client;
        this.tag = tag;
        this.exceptionInterceptors = exceptionInterceptors;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * The default of 0 keeps baseClient and its default read timeout.
         */
        private int readTimeout;
        private final List<ExceptionInterceptor> exceptionInterceptors = new ArrayList<>();

        /** No response cache is kept, so every cache type reads from the network. */
        public Builder setCacheType(int cacheType) {
            return this;
        }

        /** Read timeout in seconds. */
        public Builder setReadTimeout(int seconds) {
            readTimeout = seconds;
            return this;
        }

        /** Runs on each failed request before its callback. */
        public Builder addExceptionInterceptor(ExceptionInterceptor interceptor) {
            exceptionInterceptors.add(interceptor);
            return this;
        }

        public OkHttpUtilInterface build(Object tag) {
            OkHttpClient client = readTimeout > 0
                    ? baseClient.newBuilder().readTimeout(readTimeout, TimeUnit.SECONDS).build()
                    : baseClient;
            return new OkHttpUtil(client, tag, exceptionInterceptors);
        }
    }

    @Override
    public void doGetAsync(HttpInfo info, Callback callback) {
        // HttpUrl.get throws IllegalArgumentException for a url it cannot parse, on the caller's
        // thread before anything is sent.
        HttpUrl.Builder url = HttpUrl.get(info.getUrl()).newBuilder();
        for (Map.Entry<String, String> param : info.getParams().entrySet()) {
            // addQueryParameter percent-encodes each key and value into the query string.
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        send(info, request(info).url(url.build()).get().build(), callback);
    }

    @Override
    public void doPostAsync(HttpInfo info, Callback callback) {
        // A multipart body takes precedence, and the params map is then not sent.
        RequestBody body = info.getMultipartBody();
        if (body == null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : info.getParams().entrySet()) {
                // Null values go out as empty strings, since FormBody.Builder.add does not accept
                // null.
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            body = form.build();
        }
        send(info, request(info).url(info.getUrl()).post(body).build(), callback);
    }

    private Request.Builder request(HttpInfo info) {
        // Every request built here carries the tag given to build and all of the info's heads.
        Request.Builder builder = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> head : info.getHeads().entrySet()) {
            builder.header(head.getKey(), head.getValue());
        }
        return builder;
    }

    private void send(final HttpInfo info, Request request, final Callback callback) {
        // enqueue returns at once. Both callbacks run on OkHttp's worker threads, so results go
        // through deliver to reach the main thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No response arrived, so netCode is 0 and retDetail gets the exception text.
                fail(info, 0, message(e));
                deliver(info, callback, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body in every branch; string() reads it fully into
                // memory.
                try (ResponseBody body = response.body()) {
                    String text = body.string();
                    if (response.isSuccessful()) {
                        info.setNetCode(response.code());
                        info.setRetDetail(text);
                        deliver(info, callback, true);
                    } else {
                        // A non-2xx body is read but dropped, and retDetail becomes text such as
                        // "HTTP 404 Not Found".
                        fail(info, response.code(), "HTTP " + response.code() + " " + response.message());
                        deliver(info, callback, false);
                    }
                } catch (IOException e) {
                    // Reading the body can fail midway; that counts as a failure with netCode 0.
                    fail(info, 0, message(e));
                    deliver(info, callback, false);
                }
            }
        });
    }

    /**
     * Fields are set before the interceptors run, so each interceptor sees the code and text
     * before the callback does.
     */
    private void fail(HttpInfo info, int netCode, String text) {
        info.setNetCode(netCode);
        info.setRetDetail(text);
        for (ExceptionInterceptor interceptor : exceptionInterceptors) {
            interceptor.intercept(info);
        }
    }

    /**
     * Falls back to toString when the exception has no message, so retDetail is never null on
     * failure.
     */
    private static String message(IOException e) {
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    /**
     * A Handler on the main looper is made per delivery, so callbacks always run on the UI thread.
     */
    private void deliver(final HttpInfo info, final Callback callback, final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (success) {
                        callback.onSuccess(info);
                    } else {
                        callback.onFailure(info);
                    }
                } catch (IOException e) {
                    // An IOException thrown by the callback is only logged; other exceptions
                    // propagate on the main thread.
                    Log.e(TAG, "callback failed", e);
                }
            }
        });
    }

    @Override
    public void doDownloadFileAsync(final HttpInfo info) {
        final ProgressCallback callback = info.getProgressCallback();
        final Handler main = new Handler(Looper.getMainLooper());
        // The url comes from downloadAction, not action, and is resolved the same way. The tag and
        // heads apply as for other requests.
        Request request = request(info).url(HttpInfo.resolve(info.getDownloadAction())).get().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(info, 0, message(e));
                finish(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        fail(info, response.code(), "HTTP " + response.code() + " " + response.message());
                        finish(null);
                        return;
                    }
                    // Missing parent folders are created; an existing file at the path is
                    // overwritten.
                    File file = new File(info.getDownloadPath());
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    // contentLength is -1 when the server sends no length; progress then stays at
                    // 0 until the final call.
                    long total = body.contentLength();
                    long written = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            written += n;
                            // For example, total 2000 and written 500 gives 25. The multiplication
                            // is done in long, so large files do not overflow it.
                            int percent = total > 0 ? (int) (written * 100 / total) : 0;
                            // Posting only when the value changes caps progress posts at about 101
                            // per download, however many buffers are read.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                progress(percent, written, total, false);
                            }
                        }
                    }
                    // Sent after both streams close, always with 100 and done true, even if 100
                    // was already reported.
                    progress(100, written, total, true);
                    info.setNetCode(response.code());
                    // On success retDetail holds the absolute file path rather than a reply body.
                    info.setRetDetail(file.getAbsolutePath());
                    // onResponseMain gets the path on success and null on every failure; with
                    // null, info holds the code and error text.
                    finish(file.getAbsolutePath());
                } catch (IOException e) {
                    fail(info, 0, message(e));
                    finish(null);
                }
            }

            // Takes the values as final parameters, so the main thread sees those from this read
            // even as the loop moves on.
            private void progress(final int percent, final long written, final long total, final boolean done) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgressMain(percent, written, total, done);
                    }
                });
            }

            private void finish(final String filePath) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponseMain(filePath, info);
                    }
                });
            }
        });
    }
}
