/*
 * Working replacement for the okhttputils library's entry point (com.zhy.http.okhttp), on OkHttp:
 * OkHttpUtils.get().url(..).tag(..).build().execute(callback) runs the request and reports to the
 * callback on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private static OkHttpUtils instance;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OkHttpUtils(OkHttpClient client) {
        this.client = client == null ? new OkHttpClient() : client;
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils(null);
        }
        return instance;
    }

    public static RequestBuilder get() {
        return new RequestBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Runs request on OkHttp's dispatcher; every callback method is called on the main thread. */
    public <T> void execute(final Request request, final Callback<T> callback, final int id) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, id);
            }
        });
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                sendError(call, e, callback, 0);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try (Response r = response) {
                    // A cancelled call ends here with no callback at all, and the main-thread
                    // posts below drop it as well; okhttputils instead reports a cancelled call to
                    // onError.
                    if (call.isCanceled()) {
                        return;
                    }
                    if (!r.isSuccessful()) {
                        // onError's id argument receives the HTTP status here, or 0 after a
                        // network failure (see onFailure), where okhttputils passes the request's
                        // id.
                        sendError(call, new IOException("HTTP " + r.code()), callback, r.code());
                        return;
                    }
                    final int code = r.code();
                    final T value = callback.parseNetworkResponse(r, code);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!call.isCanceled()) {
                                callback.onResponse(value, code);
                            }
                        }
                    });
                } catch (Exception e) {
                    sendError(call, e, callback, response.code());
                }
            }
        });
    }

    private <T> void sendError(final Call call, final Exception e, final Callback<T> callback, final int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callback.onError(call, e, code);
                }
            }
        });
    }

    /** Cancels the queued and running calls made with this tag. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static class RequestBuilder {
        private final Request.Builder builder = new Request.Builder();

        public RequestBuilder url(String url) {
            builder.url(url);
            return this;
        }

        public RequestBuilder tag(Object tag) {
            builder.tag(tag);
            return this;
        }

        public RequestCall build() {
            return new RequestCall(builder.build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public <T> void execute(Callback<T> callback) {
            getInstance().execute(request, callback, 0);
        }
    }
}
