/*
 * Shows a fixed-content modal notice with a single confirm button, as wide as 90% of the screen
 * and as tall as its content. It cannot be closed by back key or outside touch, so the handler
 * given to setEnsureClick must dismiss it, or the dialog stays up.
 */
package com.valvitec.red.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.utils.OnClickCallback;

public class NoUsedDialog extends Dialog {
    private TextView  ok;

    private Context context;

    public NoUsedDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_no_use_view);

        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        // Requires an Activity context for this cast; a 1080 px wide screen, for example, gives a
        // (int)(1080*0.90)=972 px wide window.
        WindowManager wm = ((Activity) context).getWindowManager();
        Display disp = wm.getDefaultDisplay();
        disp.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHigh = dm.heightPixels;
        View view = null;

        view = LayoutInflater.from(context).inflate(R.layout.dialog_no_use_view, null);
        ok=view.findViewById(R.id.conner_sure);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (screenWidth*0.90);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        getWindow().setAttributes(lp);
        getWindow().setContentView(view);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);


    }


    /**
     * The button calls the callback's no-argument onClick and never dismisses by itself; with a
     * null callback a tap does nothing.
     */
    public NoUsedDialog setEnsureClick(final OnClickCallback clickCallback){
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCallback!=null){
                    clickCallback.onClick();
                }
            }
        });
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
