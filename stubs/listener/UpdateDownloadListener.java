// Working replacement for UpdateAppUtils' download listener (called on the main thread).
package listener;

public interface UpdateDownloadListener {
    void onStart();

    /** progress in percent. */
    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
