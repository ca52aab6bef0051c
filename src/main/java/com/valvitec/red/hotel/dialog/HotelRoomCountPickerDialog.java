/*
 * Each call to show builds and shows a new Dialog, and nothing is kept between calls. The count
 * flows in as the adapter's selection and flows out through the listener once a cell is tapped.
 */
package com.valvitec.red.hotel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.hotel.adapter.HotelRoomCountAdapter;

/**
 * Bottom sheet offering 1 to MAX_ROOMS rooms (the order screen's limit), the current count marked.
 * A tap closes it and hands the count to the listener.
 */
public final class HotelRoomCountPickerDialog {

    public interface OnCountPickedListener {
        void onPicked(int count);
    }

    /**
     * The number of cells the adapter offers, one per room count.
     */
    private static final int MAX_ROOMS = 9;

    private HotelRoomCountPickerDialog() {
    }

    public static void show(Context context, int currentCount, OnCountPickedListener listener) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_hotel_room_count, null, false);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        // getWindow can return null, and the sheet then shows without bottom placement or full
        // width.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimation);
        }
        dialog.setCanceledOnTouchOutside(true);
        // Closing through this button or by touching outside never calls the listener.
        content.findViewById(R.id.tv_hotel_room_count_close).setOnClickListener(v -> dialog.dismiss());

        HotelRoomCountAdapter adapter = new HotelRoomCountAdapter(MAX_ROOMS);
        adapter.setSelected(currentCount);
        // The sheet is dismissed first, so it is gone by the time the listener runs. listener must
        // not be null, because it is called without a check.
        adapter.setOnItemClickListener(count -> {
            dialog.dismiss();
            listener.onPicked(count);
        });
        RecyclerView rv = content.findViewById(R.id.rv_hotel_room_count);
        // With five columns, the nine counts fill one row of 5 and one row of 4.
        rv.setLayoutManager(new GridLayoutManager(context, 5));
        rv.setAdapter(adapter);
        dialog.show();
    }
}
