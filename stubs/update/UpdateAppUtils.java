// Working replacement for UpdateAppUtils: shows the app's custom update dialog over the top activity
// and downloads the APK through AppUpdate's DownloadManager stand-in (OkHttp), reporting to the
// listeners. The "MD5 check" compares the MD5 of the downloaded APK's signing certificate with the
// installed app's. The dialog's views are found by the ids the app's layout names:
// tv_update_content, btn_update_sure, btn_update_cancel, progressbar.
package update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.ActivityUtils;

import java.io.File;
import java.security.MessageDigest;

import listener.Md5CheckResultListener;
import listener.OnBtnClickListener;
import listener.OnInitUiListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;

/**
 * Builds an update prompt on one shared singleton: the setters store the URL, text, configs and
 * listeners, and update() reads them over the top activity when called. With no custom layout id
 * it downloads at once; otherwise it inflates that layout into a Dialog, finds views by id name
 * through getIdentifier, hides the cancel button and blocks back-cancel when the update is forced,
 * and starts the download from the confirm button. Progress is reported as progress*100/max (0
 * when max is 0), and on completion the MD5 of the APK's first signing certificate is compared
 * with the installed app's, giving false on missing data or any exception.
 */
public class UpdateAppUtils {

    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();

    private String apkUrl;
    private String updateContent;
    private UpdateConfig updateConfig = new UpdateConfig();
    private UiConfig uiConfig = new UiConfig();
    private OnBtnClickListener cancelListener;
    private Md5CheckResultListener md5Listener;
    private OnInitUiListener initUiListener;
    private UpdateDownloadListener downloadListener;

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils setCancelBtnClickListener(OnBtnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public UpdateAppUtils setMd5CheckResultListener(Md5CheckResultListener listener) {
        this.md5Listener = listener;
        return this;
    }

    public UpdateAppUtils setOnInitUiListener(OnInitUiListener listener) {
        this.initUiListener = listener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        this.downloadListener = listener;
        return this;
    }

    /** Without a custom layout the download starts at once, with no dialog. */
    public void update() {
        final Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        if (uiConfig.getCustomLayoutId() == 0) {
            download(activity, null, null, null);
            return;
        }
        final boolean force = updateConfig.isForce();
        final View view = LayoutInflater.from(activity).inflate(uiConfig.getCustomLayoutId(), null);
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setCancelable(!force);
        View content = find(view, "tv_update_content");
        if (content instanceof TextView) {
            ((TextView) content).setText(updateContent);
        }
        View cancel = find(view, "btn_update_cancel");
        if (cancel != null) {
            cancel.setVisibility(force ? View.GONE : View.VISIBLE);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener == null || !cancelListener.onClick()) {
                        dialog.dismiss();
                    }
                }
            });
        }
        final View sure = find(view, "btn_update_sure");
        if (sure != null) {
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View bar = find(view, "progressbar");
                    if (updateConfig.isAlwaysShowDownLoadDialog()) {
                        download(activity, null, sure, bar instanceof ProgressBar ? (ProgressBar) bar : null);
                    } else {
                        download(activity, dialog, null, null);
                    }
                }
            });
        }
        if (initUiListener != null) {
            initUiListener.onInitUpdateUi(view, updateConfig, uiConfig);
        }
        dialog.show();
    }

    /** dialog is dismissed at the start; sure is hidden and bar shown during the download. */
    private void download(final Activity activity, Dialog dialog, final View sure, final ProgressBar bar) {
        if (dialog != null) {
            dialog.dismiss();
        }
        showDownloading(sure, bar, true);
        new DownloadManager.Builder(activity).apkUrl(apkUrl).onDownloadListener(new OnDownloadListener() {
            @Override
            public void start() {
                if (downloadListener != null) {
                    downloadListener.onStart();
                }
            }

            @Override
            public void downloading(int max, int progress) {
                int percent = max > 0 ? (int) (progress * 100L / max) : 0;
                if (bar != null) {
                    bar.setProgress(percent);
                }
                if (downloadListener != null) {
                    downloadListener.onDownload(percent);
                }
            }

            @Override
            public void done(File apk) {
                showDownloading(sure, bar, false);
                if (updateConfig.isNeedCheckMd5() && md5Listener != null) {
                    md5Listener.onResult(sameSigner(activity, apk));
                }
                if (downloadListener != null) {
                    downloadListener.onFinish();
                }
            }

            @Override
            public void cancel() {
            }

            @Override
            public void error(Throwable e) {
                showDownloading(sure, bar, false);
                if (downloadListener != null) {
                    downloadListener.onError(e);
                }
            }
        }).build().download();
    }

    private static void showDownloading(View sure, ProgressBar bar, boolean downloading) {
        if (sure != null) {
            sure.setVisibility(downloading ? View.INVISIBLE : View.VISIBLE);
        }
        if (bar != null) {
            bar.setProgress(0);
            bar.setVisibility(downloading ? View.VISIBLE : View.GONE);
        }
    }

    private static View find(View root, String idName) {
        Context context = root.getContext();
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private static boolean sameSigner(Context context, File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo downloaded = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (downloaded == null || downloaded.signatures == null || downloaded.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] got = md5.digest(downloaded.signatures[0].toByteArray());
            byte[] own = md5.digest(installed.signatures[0].toByteArray());
            return MessageDigest.isEqual(got, own);
        } catch (Exception e) {
            return false;
        }
    }
}
