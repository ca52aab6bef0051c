/*
 * Binds the three view fields of RedScreenDialog by resource id and clears them again. It searches
 * either a given root view or, by default, the dialog window's decor view.
 */
package com.valvitec.red.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvitec.red.R;
import com.valvitec.red.widget.video.MyVideoSurfaceView;

public class RedScreenDialog_ViewBinding implements Unbinder {
    private RedScreenDialog target;

    public RedScreenDialog_ViewBinding(RedScreenDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public RedScreenDialog_ViewBinding(RedScreenDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has the wrong type, so the layout
        // must contain all three views.
        target.redImageView = Utils.findRequiredViewAsType(source, R.id.red_ImageView, "field 'redImageView'", RoundedImageView.class);
        target.my_surfaceView = Utils.findRequiredViewAsType(source, R.id.my_surfaceView, "field 'my_surfaceView'", MyVideoSurfaceView.class);
        target.ll_video_layout = Utils.findRequiredViewAsType(source, R.id.ll_video_layout, "field 'll_video_layout'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        RedScreenDialog target = this.target;
        // Unbinding twice throws, because target is set to null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.redImageView = null;
        target.my_surfaceView = null;
        target.ll_video_layout = null;

    }
}
