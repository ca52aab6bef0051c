/*
 * Binds HotelSearchHistoryActivity to its layout. The constructor looks up the keyword field,
 * history list and history panel by id and stores them on the activity. It then attaches debounced
 * click listeners that send the back, submit and clear controls to onBackClick, onSubmitClick and
 * onClearHistoryClick. unbind clears the three fields, detaches the three listeners, and throws if
 * called a second time.
 */
package com.valvitec.red.hotel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class HotelSearchHistoryActivity_ViewBinding implements Unbinder {
    private HotelSearchHistoryActivity target;

    /**
     * These clickable views have no activity fields; they are kept only so unbind can remove their
     * listeners.
     */
    private View view7f0a0371;
    private View view7f0a0bfd;
    private View view7f0a0372;

    public HotelSearchHistoryActivity_ViewBinding(HotelSearchHistoryActivity target) {
        // Uses the decor view as the search root, so the layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    public HotelSearchHistoryActivity_ViewBinding(HotelSearchHistoryActivity target, View source) {
        this.target = target;

        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_hotel_search_history_keyword, "field 'etKeyword'", EditText.class);
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_hotel_search_history, "field 'rvHistory'", RecyclerView.class);
        target.rlHistoryPanel = Utils.findRequiredViewAsType(source, R.id.rl_hotel_search_history_panel, "field 'rlHistoryPanel'", RelativeLayout.class);
        // findRequiredView throws if the id is absent, so each control must exist in the layout
        // even though the activity keeps no reference to it.
        View view = Utils.findRequiredView(source, R.id.fl_hotel_search_history_back, "method 'onBackClick'");
        view7f0a0371 = view;
        // The debounced listener lets only one click through per main-thread pass, so a double tap
        // cannot finish or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hotel_search_history_submit, "method 'onSubmitClick'");
        view7f0a0bfd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_hotel_search_history_clear, "method 'onClearHistoryClick'");
        view7f0a0372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearHistoryClick();
            }
        });
    }

    @Override
    public void unbind() {
        HotelSearchHistoryActivity target = this.target;
        // target is nulled before the fields are cleared, so any later unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etKeyword = null;
        target.rvHistory = null;
        target.rlHistoryPanel = null;

        // Listeners are detached through the saved views because the activity never stored these
        // controls.
        view7f0a0371.setOnClickListener(null);
        view7f0a0371 = null;
        view7f0a0bfd.setOnClickListener(null);
        view7f0a0bfd = null;
        view7f0a0372.setOnClickListener(null);
        view7f0a0372 = null;
    }
}
