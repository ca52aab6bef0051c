/*
 * Shows a fixed-width, non-cancellable dialog that asks the user to type a code and hands it to an
 * OnRecevingCodeResult callback. Cancel dismisses. Confirm rejects empty input with a toast;
 * otherwise it passes the text to the callback without dismissing, so closing is left to the
 * caller.
 */
package com.valvitec.red.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.utils.DDToast;

public class ReceCodeDialog extends Dialog{
    private Context context;
    private TextView dialog_title;
    private TextView conner_cancel;
    private TextView conner_sure;
    private EditText et_msg;
    private OnRecevingCodeResult recevingCodeResult;




    public ReceCodeDialog(final Context context, OnRecevingCodeResult recevingCodeResult) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_receving_code);
        this.context = context;
        this.recevingCodeResult = recevingCodeResult;
        // The context must be an Activity for this cast. The dialog is 78% of the display width,
        // so a 1080-pixel display gives 842.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        int height = metric.heightPixels;
        // The views wired below belong to this freshly inflated copy of the layout, which becomes
        // the window's content later in the constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_receving_code, null);
        dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        conner_cancel = (TextView) view.findViewById(R.id.conner_cancel);
        conner_sure = (TextView) view.findViewById(R.id.conner_sure);
        et_msg =  (EditText) view.findViewById(R.id.dialog_msg);

        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = (int) (width * 0.78);
        // Back presses and outside touches cannot close it; only cancel or the caller dismisses
        // it.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        getWindow().setAttributes(params);
        getWindow().setContentView(view);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);


        conner_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        conner_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only zero-length text is rejected, so input made only of spaces is passed on.
                if(TextUtils.isEmpty( et_msg.getText().toString())){
                    DDToast.makeText(context,"请输入收货码");
                    return;
                }

                recevingCodeResult.onReceCode( et_msg.getText().toString());
            }
        });
    }

    /**
     * Takes a View visibility constant and returns this, so the call can be chained after the
     * constructor.
     */
    public ReceCodeDialog setcancelbuttonVisible(int visible){
        conner_cancel.setVisibility(visible);
        return this;
    }




    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Receives the non-empty text typed into the field when confirm is tapped.
     */
    public  interface  OnRecevingCodeResult{
        void onReceCode(String code);
    }

}
