/*
 * Shows a full-screen loading dialog whose image plays a frame animation from the moment the
 * dialog is built. The constructor inflates the layout, sizes it to the display and starts the
 * animation. dismiss stops that animation before it closes the window.
 */
package com.valvitec.red.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvitec.red.R;

public class FaceLoadingDialog extends Dialog {
    private Context context;
    private ImageView face_load_img;
    AnimationDrawable animationDrawable;

    public FaceLoadingDialog(Context context) {
        super(context, R.style.circular_dialog);
        this.context = context;
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.face_loading_dialog,
                null);
        // The cast requires the context to be an Activity; any other Context fails here with a
        // ClassCastException. The content is then sized to the full display width and height in
        // pixels.
        Display defaultDisplay = ((Activity) (context)).getWindowManager()
                .getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        setContentView(view, new ViewGroup.LayoutParams(width, height));
        face_load_img = (ImageView) findViewById(R.id.face_load_img);
        // The image's drawable in the layout must be an AnimationDrawable, or this cast throws.
        animationDrawable = (AnimationDrawable) this.face_load_img.getDrawable();
        animationDrawable.start();
    }


    @Override
    public void dismiss() {
        // Stopping first keeps the frames from running on after close. Any exception from stopping
        // or dismissing is printed and swallowed.
        try {
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
