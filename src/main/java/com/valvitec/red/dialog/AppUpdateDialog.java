/*
 * Presents an app update, showing the version name and change notes from an UpdateBean.DataBean.
 * When the user confirms, it downloads the new APK through the appupdate DownloadManager. The
 * constructor sets the layout and runs initUi, which sizes the window and calls initView to bind
 * the data and the buttons. While the download runs, the progress bar takes the confirm button's
 * place and receives percentages. When the download finishes or fails, the button comes back.
 * installApk builds an install intent for a file, using a FileProvider content URI on Android N
 * and later. The context must be an Activity.
 */
package com.valvitec.red.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.valvitec.red.R;
import com.valvitec.red.bean.UpdateBean;

import java.io.File;

public class AppUpdateDialog extends Dialog {
    private Context context;
    /**
     * Source of the title, notes, download URL and isIsfocus flag. initView and upload both read
     * it, so it must not be null.
     */
    private UpdateBean.DataBean updateBean;

    private TextView tv_update_content;
    private TextView tv_update_title;

    private TextView btn_update_sure;

    private ImageView btn_update_cancel;

    private ProgressBar progressbar;



    public AppUpdateDialog(Context context, UpdateBean.DataBean data) {
        super(context, R.style.dialog);
        this.context = context;
        setContentView(R.layout.view_update_dialog_custom);
        updateBean = data;
        initUi();
    }

    public void initUi() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Back presses and outside touches are ignored. If isIsfocus also hides the close icon,
        // nothing in this dialog can close it.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        getWindow().setAttributes(params);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        initView();
    }

    private void initView() {
        tv_update_content = findViewById(R.id.tv_update_content);
        tv_update_title = findViewById(R.id.tv_update_title);
        btn_update_sure = findViewById(R.id.btn_update_sure);
        btn_update_cancel = findViewById(R.id.btn_update_cancel);
        progressbar = findViewById(R.id.progressbar);
        tv_update_content.setText(updateBean.getUpdateContent());
        tv_update_title.setText("更新啦(" + updateBean.getVersionName() + ")");
        // When isIsfocus is true the close icon is removed, and only the update button remains.
        btn_update_cancel.setVisibility(updateBean.isIsfocus() ? View.GONE : View.VISIBLE);
        btn_update_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
        btn_update_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Swaps the button for a progress bar at 0 before downloading. The button stays hidden until
     * done() or error(), so it cannot start a second download meanwhile.
     */
    private void upload() {
        btn_update_sure.setVisibility(View.INVISIBLE);
        progressbar.setVisibility(View.VISIBLE);
        progressbar.setProgress(0);
        // The Builder takes an Activity, so this cast throws ClassCastException for any other kind
        // of context.
        DownloadManager downloadManager = new DownloadManager.Builder(((Activity) context)).
                apkUrl(updateBean.getDownload())
                .apkName("weizhi.apk")
                .smallIcon(R.mipmap.ic_launcher)
                .onDownloadListener(new OnDownloadListener() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void downloading(int max, int progress) {
                        // Computes the percentage in double to avoid integer division. For
                        // example, 512 of 2048 gives 0.25 × 100 = 25.
                        progressbar.setProgress((int) ((double) progress / max * 100));
                    }

                    @Override
                    public void done(File apk) {
                        // Brings the confirm button back and hides the progress bar.
                        btn_update_sure.setVisibility(View.VISIBLE);
                        progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void error(Throwable e) {
                        // Same reset as in done, so the user can retry a failed download with the
                        // button.
                        btn_update_sure.setVisibility(View.VISIBLE);
                        progressbar.setVisibility(View.GONE);

                    }
                })
                .build();
        downloadManager.download();
    }

    // 安装APK的方法
    private void installApk(final File apkFile) {
        try {
            // A missing file is logged, and the method returns without starting any activity.
            if (!apkFile.exists()) {
                Log.e("InstallAPK", "File not found: " + apkFile.getAbsolutePath());
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Needed because getContext() may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Uri apkUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Convert file to FileProvider URI for Android N+
                apkUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", apkFile);
                // The authority above must match a FileProvider declared by the app, or
                // getUriForFile throws. The read grant lets the installer open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                // For Android below N, use direct Uri from file
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }

            // Start install package activity
            getContext().startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as no matching FileProvider or no activity to handle the intent,
            // is logged here instead of being thrown to the caller.
            e.printStackTrace();
            Log.e("InstallAPK", "Error while installing APK: " + e.getMessage());
        }
    }



    @Override
    public void dismiss() {
        super.dismiss();
    }
}
