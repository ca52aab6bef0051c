/*
 * Shows a modal prompt with a message and two buttons, laid out without a title. The constructor
 * inflates the layout, sizes the window from the screen size, blocks closing by back key or
 * outside touch, and makes the cancel button dismiss. Each setter changes button text, size, color
 * or visibility, or the message, and returns the dialog so calls can be chained before show(). The
 * confirm button does nothing until setEnsureClick installs a handler, and setCancelClick replaces
 * the default dismiss.
 */
package com.valvitec.red.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.widget.MyOnClickListener;

/**
 * 没有头部 提示对话框
 */

public class NoTitleHintDialog extends Dialog {
    private TextView conner_sure, conner_cancel;
    private TextView dialog_msg;
    private Context context;
    private Handler handler;

    public NoTitleHintDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_notitle_hint);
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        // The context must be an Activity, because the cast is how its WindowManager is reached
        // for the screen size; any other Context throws ClassCastException here.
        Display disp = ((Activity) context).getWindowManager().getDefaultDisplay();
        disp.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHigh = dm.heightPixels;
        View view;
        //获取屏幕宽高

        view = LayoutInflater.from(context).inflate(R.layout.dialog_notitle_hint, null);
        // These views come from the second inflation, which getWindow().setContentView below
        // installs in place of the layout set above, so the setters act on the copy that is shown.
        conner_sure = view.findViewById(R.id.conner_sure);
        dialog_msg = view.findViewById(R.id.dialog_msg);
        conner_cancel = view.findViewById(R.id.conner_cancel);


        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // Fixed fractions of the screen: on a 1080x1920 display the window is (int)(1080*0.78)=842
        // px wide and (int)(1920*0.21)=403 px tall, whatever the message length.
        lp.height = (int) (screenHigh * 0.21);
        lp.width = (int) (screenWidth * 0.78);

        // With both off, only a button handler or a dismiss() call closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        getWindow().setAttributes(lp);
        getWindow().setContentView(view);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Default cancel behaviour; setCancelClick swaps this listener out, so a caller's callback
        // must dismiss the dialog itself.
        conner_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    public NoTitleHintDialog setsurebutton(String str) {

        conner_sure.setText(str);
        return this;
    }

    public NoTitleHintDialog setsurebuttonTextSize(float size) {
        conner_sure.setTextSize(size);
        return this;

    }

    public NoTitleHintDialog setcancelbuttonTextSize(float size) {
        conner_cancel.setTextSize(size);
        return this;
    }

    public NoTitleHintDialog setsurecolor(int color) {
        conner_sure.setTextColor(color);
        return this;
    }

    public NoTitleHintDialog setcancelcolor(int color) {
        conner_cancel.setTextColor(color);
        return this;
    }


    public NoTitleHintDialog setcancelbutton(String str) {
        conner_cancel.setText(str);
        return this;
    }

    /**
     * flag goes straight to setVisibility, so it should be View.VISIBLE, INVISIBLE or GONE.
     */
    public NoTitleHintDialog setCancelVisible(int flag) {
        conner_cancel.setVisibility(flag);
        return this;
    }

    public NoTitleHintDialog setSureVisible(int flag) {
        conner_sure.setVisibility(flag);
        return this;
    }

    public NoTitleHintDialog setHintTextSize(int size) {
        dialog_msg.setTextSize(size);
        return this;
    }

    public NoTitleHintDialog setHintText(String hint) {
        dialog_msg.setText(hint);
        return this;
    }

    /**
     * The confirm button does not dismiss on its own; the callback receives this dialog so it can.
     * A null callback makes the button a no-op.
     */
    public NoTitleHintDialog setEnsureClick(final OnClickCallback clickCallback) {
        conner_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCallback != null) {
                    clickCallback.onClick(NoTitleHintDialog.this);
                }
            }
        });
        return this;
    }

    /**
     * Same as the other overload, except the listener gets the clicked button view rather than the
     * dialog.
     */
    public NoTitleHintDialog setEnsureClick(final MyOnClickListener clickListener) {
        conner_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
        return this;
    }

    public NoTitleHintDialog setCancelClick(final OnClickCallback clickCallback) {
        conner_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCallback != null) {
                    clickCallback.onClick(NoTitleHintDialog.this);
                }
            }
        });
        return this;
    }
}
