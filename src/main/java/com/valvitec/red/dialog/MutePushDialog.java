/*
 * Builds a non-cancellable input dialog with an amount field, a text field and confirm and cancel
 * buttons, sized to 87% of the screen width. The views are created in the constructor, so the
 * chainable setters can be called right after construction to change button text, colour, size and
 * visibility. getPrice and getRemark read what the user typed. Confirm has no default action;
 * cancel dismisses until setCancelClick replaces that with a callback.
 */
package com.valvitec.red.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.utils.CashierInputScanFilter;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.widget.MyOnClickListener;

public class MutePushDialog extends Dialog {
    private TextView conner_sure;
    private TextView conner_cancel;
    private Context context;
    private EditText dialog_msg;
    private EditText dialog_msg1;

    public MutePushDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_mute_push);
        this.context = context;
        initUi();
    }

    public void initUi() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A second inflated copy of the layout becomes the window's content below, so every field
        // here refers to this copy, not the one passed to setContentView.
        View customizeDialogView = inflater.inflate(R.layout.dialog_mute_push, null);
        conner_sure = (TextView) customizeDialogView.findViewById(R.id.conner_sure);
        dialog_msg = (EditText) customizeDialogView.findViewById(R.id.dialog_push_money_et);
        dialog_msg1 = (EditText) customizeDialogView.findViewById(R.id.dialog_push_text_et);
        conner_cancel = (TextView) customizeDialogView.findViewById(R.id.conner_cancel);
        CashierInputScanFilter scanFilter = new CashierInputScanFilter();
        // The amount field gets the scan filter with setPOINTER_LENGTH(1), followed by an
        // eight-character length cap. Only the amount field is filtered; the text field takes any
        // input.
        scanFilter.setPOINTER_LENGTH(1);
        InputFilter[] filters = {scanFilter, new InputFilter.LengthFilter(8)};
        dialog_msg.setFilters(filters);

        WindowManager.LayoutParams p = this.getWindow().getAttributes();  //获取对话框的参数值
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //高度
        // On a 1080-pixel-wide screen this gives 939 pixels: 1080 times 0.87 is 939.6, truncated.
        p.width = (int) (width * 0.87);    //宽度
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.getWindow().setAttributes(p);
        this.getWindow().setContentView(customizeDialogView);
        this.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Default cancel action. setCancelClick overwrites this listener, after which cancel no
        // longer dismisses on its own.
        conner_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * 设置确认按钮的文字
     */
    public MutePushDialog setsurebutton(String str) {
        conner_sure.setText(str);
        return this;
    }

    /**
     * 设置确认按钮是否可见
     */
    public MutePushDialog setsurebuttonVisible(int visible) {
        conner_sure.setVisibility(visible);
        return this;
    }

    /**
     * 设置取消按钮是否可见
     */
    public MutePushDialog setcancelbuttonVisible(int visible) {
        conner_cancel.setVisibility(visible);
        return this;
    }

    /**
     * 设置确认按钮的字体大小
     */
    public MutePushDialog setsurebuttonTextSize(float size) {
        conner_sure.setTextSize(size);
        return this;
    }

    /**
     * 设置取消按钮的字体大小
     */
    public MutePushDialog setcancelbuttonTextSize(float size) {
        conner_cancel.setTextSize(size);
        return this;
    }

    /**
     * 设置确认按钮的颜色
     */
    public MutePushDialog setsurecolor(int color) {
        conner_sure.setTextColor(color);
        return this;
    }

    /**
     * 设置取消按钮的颜色
     */
    public MutePushDialog setcancelcolor(int color) {
        conner_cancel.setTextColor(color);
        return this;
    }

    /**
     * 获取输入的内容
     */
    public String getPrice() {
        // Returns the raw text, which may be empty, with no parsing.
        return dialog_msg.getText().toString();
    }

    /**
     * 获取输入的内容
     */
    public String getRemark() {
        return dialog_msg1.getText().toString();
    }


    /**
     * 设置取消按钮的文字
     */
    public MutePushDialog setcancelbutton(String str) {
        conner_cancel.setText(str);
        return this;
    }

    /**
     * 设置 字体大小
     */
    public MutePushDialog setHintTextSize(int size) {
        // Changes the size of the amount field's own text, not a hint.
        dialog_msg.setTextSize(size);
        return this;
    }

    /**
     * 设置文字
     */
    public MutePushDialog setHintText(String msg) {
        // Sets the amount field's actual text rather than its hint, so getPrice returns it unless
        // the user edits it.
        dialog_msg.setText(msg);
        return this;
    }

    /**
     * Each setEnsureClick overload replaces the confirm listener, so the last call wins. The
     * callback gets the dialog and must dismiss it itself if needed.
     */
    public MutePushDialog setEnsureClick(final OnClickCallback listener) {
        conner_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(MutePushDialog.this);
                }
            }
        });
        return this;
    }

    /**
     * Variant that forwards the clicked button view instead of the dialog.
     */
    public MutePushDialog setEnsureClick(final MyOnClickListener listener) {
        conner_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    /**
     * Replaces the default dismissing listener, so a null callback leaves cancel doing nothing.
     */
    public MutePushDialog setCancelClick(final OnClickCallback listener) {
        conner_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(MutePushDialog.this);
                }
            }
        });
        return this;
    }

}
