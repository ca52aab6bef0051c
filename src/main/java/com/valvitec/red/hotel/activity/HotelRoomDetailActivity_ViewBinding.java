/*
 * Connects a HotelRoomDetailActivity to the views in its content. The constructor looks up each
 * required view by id, casts it to the type of the matching activity field and stores it there. It
 * also attaches debounced click listeners that send the back control to onBack and the book button
 * to onBook. unbind does the reverse: it clears every view field and removes both listeners.
 * Because unbind nulls target first, it works only once per binding.
 */
package com.valvitec.red.hotel.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class HotelRoomDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private HotelRoomDetailActivity target;

    /**
     * Back control that carries the onBack listener, kept so unbind can detach it.
     */
    private View view7f0a0377;
    /**
     * Book button that carries the onBook listener, kept for the same reason.
     */
    private View view7f0a0c8b;

    /**
     * Searches from the window's decor view, so every bound id must already be in the activity's
     * view hierarchy when this runs.
     */
    public HotelRoomDetailActivity_ViewBinding(HotelRoomDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HotelRoomDetailActivity_ViewBinding(HotelRoomDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.vpRoomGallery = Utils.findRequiredViewAsType(source, R.id.vp_room_gallery, "field 'vpRoomGallery'", ViewPager2.class);
        // This view is both a field and a click target, so it is found once as a plain View, then
        // cast for the field and kept for the listener.
        View view = Utils.findRequiredView(source, R.id.fl_room_detail_back, "field 'flRoomDetailBack' and method 'onBack'");
        target.flRoomDetailBack = Utils.castView(view, R.id.fl_room_detail_back, "field 'flRoomDetailBack'", FrameLayout.class);
        view7f0a0377 = view;
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main thread, so a quick double tap calls onBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.tvGalleryIndex = Utils.findRequiredViewAsType(source, R.id.tv_room_gallery_index, "field 'tvGalleryIndex'", TextView.class);
        target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_detail_title, "field 'tvRoomTitle'", TextView.class);
        target.llSpecRow1 = Utils.findRequiredViewAsType(source, R.id.ll_room_spec_row1, "field 'llSpecRow1'", LinearLayout.class);
        target.llSpecRow2 = Utils.findRequiredViewAsType(source, R.id.ll_room_spec_row2, "field 'llSpecRow2'", LinearLayout.class);
        // Bound as a plain View with no cast, so any view type is accepted for this id.
        target.cardFacilities = Utils.findRequiredView(source, R.id.card_room_facilities, "field 'cardFacilities'");
        target.llFacilitiesLeft = Utils.findRequiredViewAsType(source, R.id.ll_room_facilities_left, "field 'llFacilitiesLeft'", LinearLayout.class);
        target.llFacilitiesRight = Utils.findRequiredViewAsType(source, R.id.ll_room_facilities_right, "field 'llFacilitiesRight'", LinearLayout.class);
        target.llPolicyCard = Utils.findRequiredViewAsType(source, R.id.ll_room_policy_card, "field 'llPolicyCard'", LinearLayout.class);
        target.tvPolicySummary = Utils.findRequiredViewAsType(source, R.id.tv_room_policy_summary, "field 'tvPolicySummary'", TextView.class);
        target.tvPolicyDetail = Utils.findRequiredViewAsType(source, R.id.tv_room_policy_detail, "field 'tvPolicyDetail'", TextView.class);
        target.llCostCard = Utils.findRequiredViewAsType(source, R.id.ll_room_cost_card, "field 'llCostCard'", LinearLayout.class);
        target.tvCostPeriod = Utils.findRequiredViewAsType(source, R.id.tv_room_cost_period, "field 'tvCostPeriod'", TextView.class);
        target.tvCostPerNight = Utils.findRequiredViewAsType(source, R.id.tv_room_cost_per_night, "field 'tvCostPerNight'", TextView.class);
        target.tvCostTotal = Utils.findRequiredViewAsType(source, R.id.tv_room_cost_total, "field 'tvCostTotal'", TextView.class);
        target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_room_bottom_price, "field 'tvBottomPrice'", TextView.class);
        target.tvAvgSuffix = Utils.findRequiredViewAsType(source, R.id.tv_room_avg_suffix, "field 'tvAvgSuffix'", TextView.class);
        target.tvRoomReardMoney = Utils.findRequiredViewAsType(source, R.id.tv_room_reward_money, "field 'tvRoomReardMoney'", TextView.class);
        // The local view is reused for the book button; the back control stays reachable through
        // view7f0a0377.
        view = Utils.findRequiredView(source, R.id.tv_room_book, "field 'tvRoomBook' and method 'onBook'");
        target.tvRoomBook = Utils.castView(view, R.id.tv_room_book, "field 'tvRoomBook'", TextView.class);
        view7f0a0c8b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBook();
            }
        });
    }

    /**
     * Fields are cleared so the activity no longer holds its views after unbinding.
     */
    @Override
    public void unbind() {
        HotelRoomDetailActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpRoomGallery = null;
        target.flRoomDetailBack = null;
        target.tvGalleryIndex = null;
        target.tvRoomTitle = null;
        target.llSpecRow1 = null;
        target.llSpecRow2 = null;
        target.cardFacilities = null;
        target.llFacilitiesLeft = null;
        target.llFacilitiesRight = null;
        target.llPolicyCard = null;
        target.tvPolicySummary = null;
        target.tvPolicyDetail = null;
        target.llCostCard = null;
        target.tvCostPeriod = null;
        target.tvCostPerNight = null;
        target.tvCostTotal = null;
        target.tvBottomPrice = null;
        target.tvAvgSuffix = null;
        target.tvRoomReardMoney = null;
        target.tvRoomBook = null;

        // Listeners are removed through the saved views, because the activity's fields have
        // already been nulled above.
        view7f0a0377.setOnClickListener(null);
        view7f0a0377 = null;
        view7f0a0c8b.setOnClickListener(null);
        view7f0a0c8b = null;
    }
}
