/*
 * Confirm dialog of the same kind, with no title. initUi, called once from the constructor,
 * inflates the layout with its message, sizes the window to 78% of the screen width and 17% of its
 * height, and makes cancel close the dialog. Chained setters change button text, size, colour and
 * visibility and attach handlers. The caller can store an int seq and read it back; the dialog
 * itself never uses it.
 */
package com.valvitec.red.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.widget.MyOnClickListener;

public class HintLiveDialog extends Dialog {

    private int seq;
    private Context context;
    private TextView conner_cancel, conner_sure, dialog_msg;

    public HintLiveDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_hint_live);
        this.context = context;
        initUi();
    }

    /**
     * This is public, but each call inflates a fresh layout and reassigns all view fields, so a
     * second call drops earlier texts and handlers.
     */
    public void initUi() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int windowsWight = dm.widthPixels;
        int windowsHeight = dm.heightPixels;
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_hint_live, null);
        conner_sure = (TextView) layout.findViewById(R.id.conner_sure);
        dialog_msg = (TextView) layout.findViewById(R.id.dialog_msg);
        conner_cancel = (TextView) layout.findViewById(R.id.conner_cancel);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The height is fixed: on a 1920 by 1080 screen the window is (int)(1920 * 0.17) = 326 by
        // (int)(1080 * 0.78) = 842 pixels. It does not grow with the message.
        layoutParams.height = (int) (windowsHeight * 0.17);
        layoutParams.width = (int) (windowsWight * 0.78);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setAttributes(layoutParams);
        // This inflated copy replaces the layout set in the constructor; the fields above refer to
        // it.
        getWindow().setContentView(layout);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        conner_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void dismiss() {
        super.dismiss();
    }

    public HintLiveDialog setsurebutton(String str) {
        conner_sure.setText(str);
        return this;
    }

    /**
     * Takes View visibility constants; View.GONE hides the confirm button.
     */
    public HintLiveDialog setsurebuttonVisible(int visibility) {
        conner_sure.setVisibility(visibility);
        return this;
    }

    public HintLiveDialog setcancelbuttonVisible(int visibility) {
        conner_cancel.setVisibility(visibility);
        return this;
    }

    public HintLiveDialog setsurebuttonTextSize(float size) {
        conner_sure.setTextSize(size);
        return this;
    }

    public HintLiveDialog setcancelbuttonTextSize(float size) {
        conner_cancel.setTextSize(size);
        return this;
    }

    public HintLiveDialog setsurecolor(int color) {
        conner_sure.setTextColor(color);
        return this;
    }

    public HintLiveDialog setcancelcolor(int color) {
        conner_cancel.setTextColor(color);
        return this;
    }

    public HintLiveDialog setcancelbutton(String str) {
        conner_cancel.setText(str);
        return this;
    }

    public HintLiveDialog setHintTextSize(int size) {
        dialog_msg.setTextSize(size);
        return this;
    }

    /**
     * Unlike HintDialog, this does not change the message's visibility.
     */
    public HintLiveDialog setHintText(String str) {
        dialog_msg.setText(str);
        return this;
    }

    /**
     * Replaces any earlier confirm handler. The callback gets the dialog so it can dismiss it,
     * because confirm does not close it by itself.
     */
    public HintLiveDialog setEnsureClick(final OnClickCallback listener) {
        conner_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(HintLiveDialog.this);
                }
            }
        });
        return this;
    }

    /**
     * Passes the tapped view; this overload and the one above replace each other.
     */
    public HintLiveDialog setEnsureClick(final MyOnClickListener listener) {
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
     * Replaces the default close handler, so the callback must dismiss the dialog if it should
     * close.
     */
    public HintLiveDialog setCancelClick(final OnClickCallback listener) {
        conner_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(HintLiveDialog.this);
                }
            }
        });
        return this;
    }
}
