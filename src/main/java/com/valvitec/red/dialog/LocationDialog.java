/*
 * Asks the user to switch on location services in a fixed-size, non-cancellable dialog with
 * confirm and cancel buttons. Confirm opens the system location settings screen for a result,
 * falling back to the general settings screen when that screen is unavailable. Cancel only closes
 * the dialog. The host activity receives the return under LOCATION_REQUEST_CODE.
 */
package com.valvitec.red.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.widget.MyOnClickListener;

public class LocationDialog extends Dialog {
    String hintmsg;
    TextView dialog_msg;
    /**
     * Request code the host activity checks in onActivityResult to know the user came back from
     * settings.
     */
    public static final int LOCATION_REQUEST_CODE = 123;

    private Activity context;
    Activity activity;
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案

    public LocationDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_permission);
        // The context must be an Activity, or this cast throws ClassCastException. The Activity is
        // needed to start settings for a result.
        this.context = (Activity) context;
        activity = this.context;
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        LayoutInflater inflater = LayoutInflater.from(context);
        // A fresh copy of the layout is inflated and later set as the window's content, so the
        // buttons and message wired below belong to this copy.
        View customizeDialogView = inflater.inflate(R.layout.dialog_permission,
                null);
        TextView com_pop_two_leftview = (TextView) customizeDialogView
                .findViewById(R.id.conner_sure);
        TextView com_pop_two_rightview = (TextView) customizeDialogView
                .findViewById(R.id.conner_cancel);
        dialog_msg = (TextView) customizeDialogView.findViewById(R.id.dialog_msg);
        dialog_msg.setText("需要打开定位服务开关");
        WindowManager.LayoutParams p = this.getWindow().getAttributes();  //获取对话框当前的参数值
        // Size follows the screen: on a 1080 by 1920 display the dialog is 756 pixels wide and 480
        // high.
        p.height = height / 4;   //高度设置为屏幕的1/4
        p.width = (int) (width * 0.7);
        this.getWindow().setAttributes(p);
        this.getWindow().setContentView(customizeDialogView);
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //注册监听器
        com_pop_two_leftview.setOnClickListener(onClick);
        com_pop_two_rightview.setOnClickListener(onClick);

    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    MyOnClickListener onClick = new MyOnClickListener() {

        @Override
        public void onMyClick(View v) {
            int id = v.getId();
            if (id == R.id.conner_cancel) {
                dismiss();
            } else if (id == R.id.conner_sure) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                try {
                    activity.startActivityForResult(intent, LOCATION_REQUEST_CODE);
                } catch (ActivityNotFoundException ex) {
                    // 没有定位设置页时改为打开系统设置
                    intent.setAction(Settings.ACTION_SETTINGS);
                    try {
                        // The second attempt reuses the same intent with its action swapped. If
                        // this also fails, the error is only printed and nothing else happens.
                        activity.startActivityForResult(intent, LOCATION_REQUEST_CODE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    };


}
