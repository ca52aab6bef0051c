/*
 * Connects HotelPhotoActivity to its layout by assigning the grid RecyclerView and sending clicks
 * on the back view to onBack. It keeps the activity and the back view so that unbind can release
 * them. A second unbind throws.
 */
package com.valvitec.red.hotel.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class HotelPhotoActivity_ViewBinding implements Unbinder {

    private HotelPhotoActivity target;

    private View backView;

    public HotelPhotoActivity_ViewBinding(HotelPhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HotelPhotoActivity_ViewBinding(final HotelPhotoActivity target, View source) {
        this.target = target;

        // Throws at bind time if the layout lacks this id or the view is not a RecyclerView.
        target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rv_hotel_photo_grid, "field 'rvGrid'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.fl_hotel_photo_back, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        HotelPhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind fail the check above.
        this.target = null;

        target.rvGrid = null;

        // Clearing the listener drops the anonymous class's hold on the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
