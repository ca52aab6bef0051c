/*
 * Shows an amount in a full-width dialog that cannot be cancelled and closes only through its OK
 * button. The constructor stores the amount string, and initUi formats it with
 * StringTextUtils.changeTVsize before placing the resulting SpannableString in the amount view.
 * The context must be an Activity.
 */
package com.valvitec.red.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.utils.StringTextUtils;

public class BigRedDialog extends Dialog {
    private Context context;

    private TextView tv_amount, tv_ok;

    /**
     * The raw amount text as passed in. It is read only once, during initUi.
     */
    private String mAmount;


    public BigRedDialog(Context context, String amount) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_big_red_view);
        this.context = context;
        mAmount = amount;
        initUi();
    }

    public void initUi() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Back presses and outside touches are ignored, so tv_ok's listener is the only way out.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        getWindow().setAttributes(params);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        tv_amount = findViewById(R.id.tv_amount);
        // Must run after setContentView in the constructor, because tv_amount comes from that
        // layout.
        SpannableString spannableString = StringTextUtils.changeTVsize(mAmount);
        tv_amount.setText(spannableString);
        tv_ok = findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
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
}
