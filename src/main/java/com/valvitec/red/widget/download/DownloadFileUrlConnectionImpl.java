/*
 * Runs each download on a new thread: download resolves the target file and save streams the HTTP
 * body into it. Every listener call is posted to the handler, so it runs on the handler's thread.
 * Any exception from save deletes the partly written file and ends in onFailure; otherwise
 * onSuccess comes after the last progress post.
 */
package com.valvitec.red.widget.download;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * DownloadFile over HttpURLConnection on a background thread. The file is written to savePath
 * (a relative path is taken inside the app's cache folder); progress (percent, total bytes or -1
 * when unknown), success (the URL and the saved file's path) and failure are reported to the
 * listener through the given handler.
 */
public class DownloadFileUrlConnectionImpl implements DownloadFile {

    /**
     * Used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT_MS = 15000;
    private final Context context;
    private final Handler handler;
    private final Listener listener;

    public DownloadFileUrlConnectionImpl(Context context, Handler handler, Listener listener) {
        this.context = context;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void download(final String filePathName, final String savePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File target = new File(savePath);
                if (!target.isAbsolute()) {
                    // Example: "apk/app.apk" becomes the file apk/app.apk inside getCacheDir().
                    target = new File(context.getCacheDir(), savePath);
                }
                try {
                    save(filePathName, target);
                    // The path is computed on the download thread and captured for the posted
                    // success callback.
                    final String path = target.getAbsolutePath();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(filePathName, path);
                        }
                    });
                } catch (final Exception e) {
                    // Removes whatever was written, so a failed download leaves no partial file;
                    // delete's result is not checked.
                    target.delete();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }

    private void save(String url, File target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            int code = connection.getResponseCode();
            // Any code other than 200, redirects included, fails here as an IOException that
            // carries the code.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            // This is -1 when the server sends no length.
            final int total = connection.getContentLength();
            File parent = target.getParentFile();
            // Missing parent folders are created, and a failure to create them ends the download.
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // done is a long so that done * 100 does not overflow on large files. Example:
                    // with a total of 1,000,000, after 106,496 bytes the percent is 10. With an
                    // unknown length the percent stays 0, so only one progress update is posted.
                    final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Posting only when the percentage changes limits updates to about one per
                    // percent instead of one per buffer.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgressUpdate(percent, total);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            // The outer finally disconnects also when the response-code check or folder creation
            // throws.
            connection.disconnect();
        }
    }
}
