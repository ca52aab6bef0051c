// Working replacement for UpdateAppUtils' update settings. This replacement always downloads in the
// app and shows no notification or toast, so those settings are accepted and not used.
package model;

public class UpdateConfig {

    private boolean force;
    private boolean needCheckMd5;
    private boolean alwaysShowDownLoadDialog;

    /** No debug mode here. */
    public boolean isDebug() {
        return false;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }

    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }

    public boolean isNeedCheckMd5() {
        return needCheckMd5;
    }

    /** true: the dialog stays up during the download and shows its progress. */
    public void setAlwaysShowDownLoadDialog(boolean alwaysShowDownLoadDialog) {
        this.alwaysShowDownLoadDialog = alwaysShowDownLoadDialog;
    }

    public boolean isAlwaysShowDownLoadDialog() {
        return alwaysShowDownLoadDialog;
    }

    public void setDownloadBy(int downloadBy) {
    }

    public void setShowNotification(boolean showNotification) {
    }

    public void setShowDownloadingToast(boolean showDownloadingToast) {
    }

    public void setNotifyImgRes(int notifyImgRes) {
    }
}
