/*
 * The constructor fills the message once and wires both buttons to one click handler. The message
 * is either msg or a hint built from the permissions still refused at that moment. The dialog
 * cannot be dismissed with back or by touching outside, so it closes only through the cancel
 * button or from code elsewhere.
 */
package com.valvitec.red.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.widget.MyOnClickListener;

/**
 * Asks the user to turn a refused permission on in the app's system settings. It shows msg, or,
 * when msg is null, the names of the given permissions that are still refused. "Open" goes to the
 * settings screen (result code 112 to the activity); "not now" closes it and tells the listener.
 */
public class PermissionDialog extends Dialog {

    private static final String PACKAGE_URL_SCHEME = "package:";
    /**
     * The Activity that opens the settings screen and receives its result.
     */
    private final Activity activity;
    /**
     * Stays null unless setPerListener is called; in that case cancel just closes the dialog.
     */
    private IOnPerListener listener;

    public interface IOnPerListener {
        void onCancel();
    }

    public void setPerListener(IOnPerListener listener) {
        this.listener = listener;
    }

    public PermissionDialog(Context context, String msg, String... permissions) {
        super(context, R.style.dialog);
        // context must be an Activity, because the cast fails for any other Context.
        activity = (Activity) context;
        setContentView(R.layout.dialog_permission);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView dialogMsg = findViewById(R.id.dialog_msg);
        dialogMsg.setText(msg != null ? msg : permissionHint(permissions));
        findViewById(R.id.conner_sure).setOnClickListener(onClick);
        findViewById(R.id.conner_cancel).setOnClickListener(onClick);
    }

    /**
     * Skips permissions that are already granted. Each of the five known permissions adds a comma
     * and a Chinese label, and any other permission adds nothing.
     */
    private String permissionHint(String... permissions) {
        StringBuilder names = new StringBuilder();
        for (String s : permissions) {
            if (PhoneInfo.checkPermission(activity, s)) {
                continue;
            }
            if (s.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                names.append(",定位");
            } else if (s.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                names.append(",读写文件存储");
            } else if (s.equals(Manifest.permission.CAMERA)) {
                names.append(",相机");
            } else if (s.equals(Manifest.permission.READ_PHONE_STATE)) {
                names.append(",电话");
            } else if (s.equals(Manifest.permission.RECORD_AUDIO)) {
                names.append(",麦克风");
            }
        }
        // substring(1) drops the leading comma. For example, refused CAMERA and RECORD_AUDIO build
        // ",相机,麦克风", which is passed on as "相机,麦克风"; with none refused, an empty string fills the
        // template.
        return String.format(activity.getResources().getString(R.string.permissions_alert), names.length() > 0 ? names.substring(1) : "");
    }

    private final MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View view) {
            if (view.getId() == R.id.conner_cancel) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            } else if (view.getId() == R.id.conner_sure) {
                // The open button does not dismiss the dialog, so it is still showing when the
                // user returns from settings.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse(PACKAGE_URL_SCHEME + activity.getPackageName()));
                // The URI names this app's package, so settings opens this app's own details page;
                // the activity receives code 112 in onActivityResult.
                activity.startActivityForResult(intent, 112);
            }
        }
    };
}
