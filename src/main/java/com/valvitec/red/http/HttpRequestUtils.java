package com.valvitec.red.http;

import android.text.TextUtils;

import com.valvitec.red.interceptor.TokenInterceptor;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends the app's API requests: the params go as a POST form together with the signed-in user's
 * user_id and token, and the JSON answer reaches the callback, parsed into its bean, on the main
 * thread. Requests are tagged with the screen that made them, so cancel(tag) drops them.
 */
public class HttpRequestUtils {

    private static HttpRequestUtils instance;
    /** For requests sent without a callback (StatisticsUtil.onPoint): their answer reaches no one. */
    private static final FastCallback<String> IGNORE = new FastCallback<String>() {
        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
        }
    };
    private final OkHttpUtils okHttpUtils;

    private HttpRequestUtils() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor(DDApplication.getInstance()))
                .build();
        okHttpUtils = new OkHttpUtils(client);
    }

    public static synchronized HttpRequestUtils getInstance() {
        if (instance == null) {
            instance = new HttpRequestUtils();
        }
        return instance;
    }

    public <T> void request(Map<String, ?> params, Object tag, String url, FastCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, ?> entry : withSystemInfo(params).entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        send(tag, url, form.build(), callback);
    }

    public <T> void requestFile(Map<String, ?> params, Object tag, String fileKey, String url, File file, FastCallback<T> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, ?> entry : withSystemInfo(params).entrySet()) {
            body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }
        body.addFormDataPart(fileKey, file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")));
        send(tag, url, body.build(), callback);
    }

    public void cancel(Object tag) {
        okHttpUtils.cancelTag(tag);
    }

    private <T> void send(Object tag, String url, RequestBody body, FastCallback<T> callback) {
        Request.Builder builder = new Request.Builder().url(resolve(url)).post(body);
        if (tag != null) {
            builder.tag(tag);
        }
        if (callback != null) {
            okHttpUtils.execute(builder.build(), callback, 0);
        } else {
            okHttpUtils.execute(builder.build(), IGNORE, 0);
        }
    }

    private static Map<String, Object> withSystemInfo(Map<String, ?> params) {
        Map<String, Object> all = new HashMap<>(PhoneInfo.getSystemInfo());
        if (params != null) {
            all.putAll(params);
        }
        return all;
    }

    /** With the setting api.base, a request to InterFaceConst.BASEURL goes to that base instead. */
    static String resolve(String url) {
        String base = System.getProperty("api.base");
        if (!TextUtils.isEmpty(base) && url.startsWith(InterFaceConst.BASEURL)) {
            return base + url.substring(InterFaceConst.BASEURL.length());
        }
        return url;
    }
}
