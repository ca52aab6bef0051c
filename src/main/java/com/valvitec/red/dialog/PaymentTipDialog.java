/*
 * Shows a message in a fixed-width dialog that only its tv_i_down view can close.
 */
package com.valvitec.red.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvitec.red.R;

public class PaymentTipDialog extends Dialog {
    private Context context;
    private TextView tv_i_down;
    private TextView tv_tips;
    /**
     * context must be an Activity, because it is cast to read the screen size.
     */
    public PaymentTipDialog(Context context,String msg) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_pay_tip_view);
        this.context=context;
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int Width = metrics.widthPixels;
        int Height = metrics.heightPixels;
        tv_i_down = findViewById(R.id.tv_i_down);
        tv_tips = findViewById(R.id.tv_tips);
        tv_tips.setText(msg);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();//获取window属性
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度自适应内容
        // 78% of the screen width; for example, 1080 px gives 842 px after truncating 842.4.
        attributes.width = (int) (Width * 0.78);//宽度为屏幕宽度的78%
        // Back presses and outside touches are ignored, so tapping tv_i_down is the way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setAttributes(attributes);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        );
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        );
        initListener();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Wires tv_i_down to dismiss.
     */
    private void initListener(){
        tv_i_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
