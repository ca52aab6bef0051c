/*
 * Working replacement for the okhttputils library's FastCallback (com.zhy.http.okhttp): parses the
 * JSON body with Gson into the type argument T of the caller's anonymous subclass.
 */
package com.zhy.http.okhttp.callback;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class FastCallback<T> extends Callback<T> {

    private static final Gson GSON = new Gson();

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == String.class) {
            return (T) body;
        }
        return GSON.fromJson(body, type);
    }
}
