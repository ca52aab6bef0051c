/*
 * Builds a confirm dialog with a title, a message and two buttons, styled through chained setters
 * that each return the same dialog. The constructor inflates the layout, sizes the window to 78%
 * of the screen width with its height wrapping the content, and makes cancel close the dialog.
 * Callers then set texts, sizes, colours and visibility, attach confirm and cancel handlers, and
 * show it. The title and the message become visible only when their text is set.
 */
package com.valvitec.red.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.widget.MyOnClickListener;

public class HintDialog extends Dialog {

    private Context context;
    private Handler handler;
    private TextView conner_sure, conner_cancel, dialog_title, dialog_msg;

    public HintDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_hint);
        this.context = context;

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int windowsWight = dm.widthPixels;
        int windowsHeight = dm.heightPixels;
        // A second copy of the layout is inflated and then installed with
        // getWindow().setContentView, which replaces the content set above. All view fields point
        // into this copy, so any change must target it.
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_hint, null);
        dialog_title = (TextView) layout.findViewById(R.id.dialog_title);
        conner_sure = (TextView) layout.findViewById(R.id.conner_sure);
        dialog_msg = (TextView) layout.findViewById(R.id.dialog_msg);
        conner_cancel = (TextView) layout.findViewById(R.id.conner_cancel);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (int) (windowsWight * 0.78);
        // Neither back nor an outside tap closes the dialog; only the buttons or a call to dismiss
        // do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setAttributes(layoutParams);
        getWindow().setContentView(layout);
        // The soft keyboard neither resizes nor pans this window. Clearing FLAG_ALT_FOCUSABLE_IM
        // keeps the default link between window focus and the input method.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // This default close handler is replaced entirely if setCancelClick is called later.
        conner_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Takes a View visibility constant, such as View.GONE, to hide the cancel button.
     */
    public HintDialog setcancelbuttonVisible(int visibility) {
        conner_cancel.setVisibility(visibility);
        return this;
    }

    public void dismiss() {
        super.dismiss();
    }

    public HintDialog setsurebutton(String str) {
        conner_sure.setText(str);
        return this;
    }

    /**
     * TextView.setTextSize with a bare float uses scaled pixels (sp).
     */
    public HintDialog setsurebuttonTextSize(float size) {
        conner_sure.setTextSize(size);
        return this;
    }

    public HintDialog setcancelbuttonTextSize(float size) {
        conner_cancel.setTextSize(size);
        return this;
    }

    /**
     * Colours are packed ARGB ints, not resource ids.
     */
    public HintDialog setsurecolor(int color) {
        conner_sure.setTextColor(color);
        return this;
    }

    public HintDialog setcancelcolor(int color) {
        conner_cancel.setTextColor(color);
        return this;
    }

    public HintDialog setcancelbutton(String str) {
        conner_cancel.setText(str);
        return this;
    }


    public HintDialog setHintTitleSize(int size) {
        dialog_title.setTextSize(size);
        return this;
    }

    /**
     * Setting a title also forces it visible; until then the title keeps the visibility given in
     * the layout.
     */
    public HintDialog setHintTitle(String str) {
        dialog_title.setText(str);
        dialog_title.setVisibility(View.VISIBLE);
        return this;
    }

    public HintDialog setHintTextSize(int size) {
        dialog_msg.setTextSize(size);
        return this;
    }

    public HintDialog setHintText(String str) {
        dialog_msg.setText(str);
        dialog_msg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Takes styled text so its spans are kept. Like setHintText, it also makes the message
     * visible.
     */
    public HintDialog setHintTextSpan(SpannableString span) {
        dialog_msg.setText(span);
        dialog_msg.setVisibility(View.VISIBLE);
        return this;
    }

    public HintDialog setHintTextGravity(int gravity) {
        dialog_msg.setGravity(gravity);
        return this;
    }

    public HintDialog setHintTextColor(int color) {
        dialog_msg.setTextColor(color);
        return this;
    }

    /**
     * Replaces any earlier confirm handler. The callback receives the dialog itself so it can
     * dismiss it, because the confirm button never closes the dialog on its own. With a null
     * listener, taps do nothing.
     */
    public HintDialog setEnsureClick(final OnClickCallback listener) {
        conner_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(HintDialog.this);
                }
            }
        });
        return this;
    }

    /**
     * This overload passes the tapped view instead of the dialog. Whichever overload is called
     * last replaces the other's handler.
     */
    public HintDialog setEnsureClick(final MyOnClickListener listener) {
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
     * Replaces the default close-on-cancel handler, so the callback must dismiss the dialog itself
     * if it should close. A null listener makes cancel do nothing.
     */
    public HintDialog setCancelClick(final OnClickCallback listener) {
        conner_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(HintDialog.this);
                }
            }
        });
        return this;
    }
}
