/*
 * Offers a choice between two map navigation helpers in a full-width sheet pinned to the bottom of
 * the screen. It reuses a layout whose buttons carry camera, album and cancel ids. Each navigation
 * button starts its MapUtils route to the given coordinates and then closes the sheet.
 */
package com.valvitec.red.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.valvitec.red.R;
import com.valvitec.red.utils.MapUtils;

/**
 * 导航方式选择框
 */
public class NavigationDialog extends Dialog{
    private Activity context;
    private Button dialogGaodeBtn;
    private Button dialogBaiduBtn;
    private Button dialogCancelBtn;


    public NavigationDialog(Activity context, final String locationX, final String locationY) {
        super(context, R.style.transparentFrameWindowStyle);
        setContentView(R.layout.photo_choose_dialog);
        this.context =  context;
        Window window = getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the screen height pushes the window to the bottom edge.
        wl.y = context.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);
        // Touching outside the sheet closes it without starting navigation.
        setCanceledOnTouchOutside(true);
        dialogGaodeBtn = (Button) findViewById(R.id.dialog_camera_btn);
        dialogBaiduBtn = (Button) findViewById(R.id.dialog_album_btn);
        dialogCancelBtn = (Button) findViewById(R.id.dialog_cancel_btn);
        dialogGaodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both navigation buttons pass locationY first and locationX second, and dismiss
                // only after the MapUtils call returns.
                MapUtils.startNaviGao(context, locationY, locationX);
                dismiss();
            }
        });
        dialogBaiduBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapUtils.startNaviBaidu(context, locationY, locationX);
                dismiss();
            }
        });
        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();

    }
}
