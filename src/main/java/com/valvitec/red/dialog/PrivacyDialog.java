/*
 * Shows a full-width, non-cancelable privacy consent dialog whose body text turns the policy title
 * into a tappable, colored link. The constructor builds the span through matcherSearchTitle, which
 * also enables link handling on the body view, then sizes the window and wires the two buttons.
 * Every user action goes to an optional OnPrivacyListener. Tapping the title asks for the policy
 * to be opened. Either button first dismisses the dialog, then reports refusal or agreement.
 */
package com.valvitec.red.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valvitec.red.R;
import com.valvitec.red.widget.MyOnClickListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivacyDialog extends Dialog {
    private Context context;
    private OnPrivacyListener listener;
    private TextView tv_agree;
    private TextView tv_cancel;
    private TextView tv_content;

    public PrivacyDialog(Context context, OnPrivacyListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_privacy_view);
        this.context = context;
        this.listener = listener;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // The views are looked up before the text is built, because matcherSearchTitle sets the
        // movement method on tv_content.
        tv_content = findViewById(R.id.tv_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_agree = findViewById(R.id.tv_agree);


        tv_content.setText(matcherSearchTitle(ContextCompat.getColor(context, R.color._ff5151),
                context.getResources().getString(R.string.privacy_text), "《隐私政策》"));
        // The highlight shown while the link is pressed is set to white.
        tv_content.setHighlightColor(ContextCompat.getColor(context, R.color.white));

        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置对话框的高度和宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setAttributes(params);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        tv_cancel.setOnClickListener(onClick);
        tv_agree.setOnClickListener(onClick);
    }


    /**
     * The keyword is compiled as a regular expression, and only its first match becomes a link.
     * For example, a six-character keyword found at index 10 spans characters 10 to 16, end
     * exclusive. With no match the text is returned without a span and the movement method stays
     * unset.
     */
    public SpannableString matcherSearchTitle(final int color, String text, String keyword) {
        SpannableString ss = new SpannableString(text);
        Pattern p = Pattern.compile(keyword);
        final Matcher m = p.matcher(ss);
        if (m.find()) {
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod. reset
            // rewinds the matcher so the next find returns this same first match again.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            m.reset();
        }
        if (m.find()) {
            int start = m.start();
            int end = m.end();
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onOpenProtocol();
                    }
                }

                // Replaces the default link look with the given color and no underline.
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);    //设置文字颜色
                    ds.setUnderlineText(false);
                }

            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public void dismiss() {
        super.dismiss();
    }

    com.valvitec.red.widget.MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View view) {
            switch (view.getId()) {
                // Both buttons close the dialog before notifying the listener; with a null
                // listener they only close it.
                case R.id.tv_cancel:
                    dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                    break;
                case R.id.tv_agree:
                    dismiss();
                    if (listener != null) {
                        listener.onAgree();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    public interface OnPrivacyListener {
        void onCancel();
        void onAgree();
        void onOpenProtocol();
    }
}
