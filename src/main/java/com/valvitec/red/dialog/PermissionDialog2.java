/*
 * Shows a fixed-size, non-cancelable prompt listing which of the requested runtime permissions the
 * app still lacks. The constructor builds that hint through initpermissionhint, then sizes the
 * window and attaches the click listener. The listener either opens the app's system settings page
 * or closes the dialog and finishes the hosting Activity. The context and activity fields hold the
 * same Activity object.
 */
package com.valvitec.red.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.widget.MyOnClickListener;

/**
 * 返回键禁用。
 */
public class PermissionDialog2 extends Dialog {

    /**
     * Prefix of the URI that tells the application-details settings screen which package to show.
     */
    private static final String PACKAGE_URL_SCHEME = "package:";
    private Activity context;
    /**
     * Last hint text built by initpermissionhint; the same text is put into dialog_msg.
     */
    String hintmsg;
    TextView dialog_msg;
    Activity activity;

    /**
     * The context must be an Activity, since it is cast and later finished. Each name in permissions adds
     * a label only while that permission is still ungranted.
     */
    public PermissionDialog2(Context context, String... permissions) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_permission);
        this.context = (Activity) context;
        activity = this.context;
        DisplayMetrics dm = new DisplayMetrics();
        this.context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The buttons and message come from this separately inflated view. It replaces the layout
        // set above once it is installed on the window below, so listeners and text must go on
        // these instances.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_permission, null);
        TextView sureButton = (TextView) view.findViewById(R.id.conner_sure);//立即开启
        TextView cancelButton = (TextView) view.findViewById(R.id.conner_cancel);//暂不开启
        dialog_msg = (TextView) view.findViewById(R.id.dialog_msg);
        initpermissionhint(permissions);
        // Sized relative to the screen: on a 1080x1920 display the dialog is 756 px wide (70%) and
        // 480 px high (a quarter).
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置对话框的高度和宽度
        params.height = screenHeight / 4;
        params.width = (int) (screenWidth * 0.7);
        getWindow().setAttributes(params);
        getWindow().setContentView(view);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        sureButton.setOnClickListener(onClick);
        cancelButton.setOnClickListener(onClick);

    }

    /**
     * An argument gets a label only if it matches one of five known permissions and
     * PhoneInfo.checkPermission reports that permission as not held; any other name adds nothing.
     * Each label carries a leading comma, so with location and camera both missing the inserted
     * text is ",定位,相机". A repeated name is appended twice.
     */
    private void initpermissionhint(String... args) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : args) {
            if (!PhoneInfo.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) && s.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                stringBuilder.append(",定位");
            } else if (!PhoneInfo.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) && s.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                stringBuilder.append(",读写文件存储");
            } else if (!PhoneInfo.checkPermission(context, Manifest.permission.CAMERA) && s.equals(Manifest.permission.CAMERA)) {
                stringBuilder.append(",相机");
            } else if (!PhoneInfo.checkPermission(context, Manifest.permission.READ_PHONE_STATE) && s.equals(Manifest.permission.READ_PHONE_STATE)) {
                stringBuilder.append(",电话");
            } else if (!PhoneInfo.checkPermission(context, Manifest.permission.RECORD_AUDIO) && s.equals(Manifest.permission.RECORD_AUDIO)) {
                stringBuilder.append(",麦克风");
            } else {
                stringBuilder.append("");
            }
        }
        // The joined labels fill the placeholder of the permissions_alert string resource.
        hintmsg = String.format(context.getResources().getString(R.string.permissions_alert), stringBuilder.toString());
        dialog_msg.setText(hintmsg);

    }

    public void dismiss() {
        super.dismiss();

    }

    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View view) {
            switch (view.getId()) {
                // Declining closes the dialog and ends the whole Activity, since the dialog cannot
                // be cancelled any other way.
                case R.id.conner_cancel:
                    dismiss();
                    activity.finish();
                    break;
                // The settings page opens while the dialog stays shown; request code 112 lets the
                // Activity pick out this return in its result callback.
                case R.id.conner_sure:
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse(PACKAGE_URL_SCHEME + context.getPackageName()));
                    activity.startActivityForResult(intent, 112);
                    break;
                default:
                    break;
            }
        }
    };
}
