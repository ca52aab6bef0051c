/*
 * Downloads an image through Glide on a background thread and, back on the UI thread, stores the
 * local file path in preferences under the image URL as key.
 */
package com.valvitec.red.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 创建异步线程下载图片，并把本地路径按图片地址保存
 */
public class ImageCacheAsyncTask extends AsyncTask<String, Void, File> {
    private final Context context;
    private String imgUrl;

    public ImageCacheAsyncTask(Context context) {
        this.context = context;
    }

    @Override
    protected File doInBackground(String... strings) {
        // Only the first argument is read; it is kept in a field because onPostExecute needs it as
        // the preference key.
        imgUrl = strings[0];
        try {
            //这里是同步方法 下载成功后会返回一个下载后的地址
            return Glide.with(context).load(imgUrl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (Exception e) {
            // Any failure yields null, which onPostExecute treats as nothing to store.
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            return;
        }
        String path = file.getPath();
        PreferenceUtils.setPrefString(context, imgUrl, path);

    }
}
