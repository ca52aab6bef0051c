/*
 * Lets the user pick one of two live modes, then opens the live publish screen with that choice.
 * onViewClicked keeps the two check boxes acting as a pair and keeps liveType at "1" or "2" to
 * match them. Confirm passes liveType in a Bundle under the key "liveType" and then closes the
 * dialog.
 */
package com.valvitec.red.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.view.activity.LivePublishActivity;
import com.valvitec.red.view.base.BaseActivity;

public class LiveModelDialog extends Dialog {


    @BindView(R.id.live_one)
    CheckBox liveOne;

    @BindView(R.id.live_two)
    CheckBox liveTwo;
    /**
     * Holds "1" or "2", matching whichever box is checked; it starts at "1".
     */
    private String liveType = "1";
    public BaseActivity activity;

    public LiveModelDialog(Context context){
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_live_model);
        // The context must be a BaseActivity, which also satisfies the Activity cast below. It is
        // the activity used to start the publish screen.
        this.activity = (BaseActivity) context;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(dm);
        int windowsWight = dm.widthPixels;
        int windowsHeight = dm.heightPixels;
        View layout = LayoutInflater.from(context)
                .inflate(R.layout.dialog_live_model,
                        null);
        // Binding to the inflated layout fills liveOne and liveTwo and attaches the click
        // handlers. It must come before the setChecked calls below, which would otherwise hit null
        // fields.
        ButterKnife.bind(this, layout);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is 86.6% of the screen: on a 1080-pixel screen, (int)(1080 * 0.866) = 935
        // pixels.
        layoutParams.width = (int) (windowsWight * 0.866);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setAttributes(layoutParams);
        getWindow().setContentView(layout);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        liveOne.setChecked(true);
        liveTwo.setChecked(false);
        liveType = "1";
    }

    /**
     * A box and the row around it select the same mode. Tapping an already checked box first
     * unchecks it through the CheckBox's own toggle; these lines then check it again, so exactly
     * one box stays checked.
     */
    @OnClick({R.id.conner_cancel, R.id.conner_sure, R.id.live_two_layout, R.id.live_one_layout, R.id.live_one, R.id.live_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.conner_cancel:
                dismiss();
                break;
            case R.id.conner_sure:
                Bundle bundle = new Bundle();
                bundle.putString("liveType", liveType);
                // Starts LivePublishActivity from the host activity with the chosen mode, then
                // closes the dialog.
                BaseActivity.showActivity(activity, LivePublishActivity.class, bundle);
                dismiss();
                break;
            case R.id.live_two_layout:
            case R.id.live_two:
                liveOne.setChecked(false);
                liveTwo.setChecked(true);
                liveType = "2";
                break;
            case R.id.live_one_layout:
            case R.id.live_one:
                liveOne.setChecked(true);
                liveTwo.setChecked(false);
                liveType = "1";
                break;
        }
    }
}
