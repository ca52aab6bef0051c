// Working replacement for AppUpdate's download listener (called on the main thread).
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();

    /** max and progress in bytes; max is -1 when the server sends no length. */
    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Throwable e);
}
