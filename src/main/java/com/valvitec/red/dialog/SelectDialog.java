/*
 * Builds a full-width selection sheet whose content is the choose_dialog layout, with a window
 * animation; a touch outside the sheet closes it. The click listener is attached to the select1
 * and cancel views, and only the cancel id dismisses the sheet.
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
import com.valvitec.red.widget.MyOnClickListener;

/**
 * 底部选择的Dialog
 *
 */

public class SelectDialog extends Dialog {

    private Context context;

    /**
     * Dispatches clicks by view id; the switch acts only on cancel.
     */
    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.cancel:

                    dismiss();
                    break;

            }
        }
    };

    /**
     * The context must be an Activity, because it is cast to reach the window manager.
     */
    public SelectDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_hint);
        this.context = context;
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.choose_dialog, null);
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        TextView select1 = (TextView) view.findViewById(R.id.select1);

        TextView cancel = (TextView) view.findViewById(R.id.cancel);


        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0;//设置x坐标
        // x is 0 and y is the full display height in pixels, for example 1920 on a display 1920
        // pixels tall.
        lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Hands the edited attributes to the window so the width, height and offsets take effect.
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);
        // The window's content is replaced by the inflated choose_dialog view, so that view, not
        // dialog_hint, is what appears and what holds select1 and cancel.
        getWindow().setContentView(view);
        getWindow().setWindowAnimations(R.style.main_menu_animstyle);  //添加动画

        select1.setOnClickListener(onClick);
        cancel.setOnClickListener(onClick);

    }

    /**
     * Adds nothing beyond the base dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

}
