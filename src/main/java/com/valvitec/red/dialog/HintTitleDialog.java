/*
 * Confirm dialog with a title and a message, built the same way. The constructor inflates the
 * layout, fixes the window at 78% of the screen width and 19% of its height, blocks back and
 * outside taps, and makes cancel close the dialog by default. Chained setters change texts, sizes,
 * colours and visibility and attach confirm and cancel handlers, each replacing the one before.
 * Setting title or message text leaves visibility alone; setHintTextVisivle controls the message.
 */
package com.valvitec.red.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.widget.MyOnClickListener;

public class HintTitleDialog extends Dialog {

    private Context context;
    private Handler handler;
    private TextView conner_sure, conner_cancel, dialog_title, dialog_msg;


    public HintTitleDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_hint_title);
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int windowsWight = dm.widthPixels;
        int windowsHeight = dm.heightPixels;
        // This copy, installed as window content below, replaces the layout set above; every view
        // field refers to it.
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_hint_title, null);
        dialog_title = (TextView) layout.findViewById(R.id.dialog_title);
        conner_sure = (TextView) layout.findViewById(R.id.conner_sure);
        dialog_msg = (TextView) layout.findViewById(R.id.dialog_msg);
        conner_cancel = (TextView) layout.findViewById(R.id.conner_cancel);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // On a 1920 by 1080 screen the window is (int)(1920 * 0.19) = 364 pixels tall and
        // (int)(1080 * 0.78) = 842 wide, whatever the text length.
        layoutParams.height = (int) (windowsHeight * 0.19);
        layoutParams.width = (int) (windowsWight * 0.78);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setAttributes(layoutParams);
        getWindow().setContentView(layout);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Cancel closes the dialog by default; setCancelClick replaces this handler.
        conner_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public HintTitleDialog setcancelbuttonVisible(int visibility) {
        conner_cancel.setVisibility(visibility);
        return this;
    }

    public void dismiss() {
        super.dismiss();
    }

    public HintTitleDialog setsurebutton(String str) {
        conner_sure.setText(str);
        return this;
    }

    public HintTitleDialog setsurebuttonTextSize(float size) {
        conner_sure.setTextSize(size);
        return this;
    }

    public HintTitleDialog setcancelbuttonTextSize(float size) {
        conner_cancel.setTextSize(size);
        return this;
    }

    public HintTitleDialog setsurecolor(int color) {
        conner_sure.setTextColor(color);
        return this;
    }

    public HintTitleDialog setcancelcolor(int color) {
        conner_cancel.setTextColor(color);
        return this;
    }

    public HintTitleDialog setcancelbutton(String str) {
        conner_cancel.setText(str);
        return this;
    }


    public HintTitleDialog setHintTitleSize(int size) {
        dialog_title.setTextSize(size);
        return this;
    }

    /**
     * Only sets the text; the title keeps the visibility given in the layout.
     */
    public HintTitleDialog setHintTitle(String str) {
        dialog_title.setText(str);
        return this;
    }

    public HintTitleDialog setHintTextSize(int size) {
        dialog_msg.setTextSize(size);
        return this;
    }

    public HintTitleDialog setHintText(String str) {
        dialog_msg.setText(str);
        return this;
    }

    /**
     * Takes View visibility constants; View.GONE removes the message from the layout.
     */
    public HintTitleDialog setHintTextVisivle(int visivle) {
        dialog_msg.setVisibility(visivle);
        return this;
    }

    /**
     * Replaces any earlier confirm handler. The callback gets the dialog and must dismiss it
     * itself, because confirm never closes the dialog on its own.
     */
    public HintTitleDialog setEnsureClick(final OnClickCallback listener) {
        conner_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(HintTitleDialog.this);
                }
            }
        });
        return this;
    }

    /**
     * Passes the tapped view instead of the dialog; the two overloads overwrite each other.
     */
    public HintTitleDialog setEnsureClick(final MyOnClickListener listener) {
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
     * Replaces the default close handler; with a null listener, cancel does nothing.
     */
    public HintTitleDialog setCancelClick(final OnClickCallback listener) {
        conner_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(HintTitleDialog.this);
                }
            }
        });
        return this;
    }
}
