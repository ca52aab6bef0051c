/*
 * Wires HotelFragment's annotated fields and click methods to views in a given root. The
 * constructor looks up each required id, casts it where the fragment holds a field, and attaches a
 * DebouncingOnClickListener that calls the matching fragment method. Every click target is also
 * kept in a field here so unbind can detach its listener. unbind clears the fragment's view
 * fields, then those listeners, and may run only once.
 */
package com.valvitec.red.hotel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class HotelFragment_ViewBinding implements Unbinder {
    private HotelFragment target;

    /**
     * Each of these fields holds one click target so unbind can remove its listener.
     */
    private View view7f0a05cf;

    private View view7f0a02db;

    private View view7f0a0bc0;

    private View view7f0a0bfc;

    private View view7f0a0bd1;

    private View view7f0a0bff;

    private View view7f0a0bc1;

    /**
     * findRequiredView and findRequiredViewAsType fail if an id is absent from source, so the
     * layout must contain every id used here.
     */
    public HotelFragment_ViewBinding(final HotelFragment target, View source) {
        this.target = target;

        View view;
        target.hotelTitleBar = Utils.findRequiredViewAsType(source, R.id.hotel_title_bar, "field 'hotelTitleBar'", RelativeLayout.class);
        target.tvHotelCityLabel = Utils.findRequiredViewAsType(source, R.id.tv_hotel_city_label, "field 'tvHotelCityLabel'", TextView.class);
        // This view is both a field and a click target: it is looked up once, cast to TextView for
        // the field, and stored for unbind.
        view = Utils.findRequiredView(source, R.id.et_hotel_keyword, "field 'etHotelKeyword' and method 'onKeyWordClick'");
        target.etHotelKeyword = Utils.castView(view, R.id.et_hotel_keyword, "field 'etHotelKeyword'", TextView.class);
        view7f0a02db = view;
        // The debouncing listener suppresses repeated taps arriving in quick succession before
        // forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onKeyWordClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hotel_checkin, "field 'tvHotelCheckin' and method 'onCheckInClick'");
        target.tvHotelCheckin = Utils.castView(view, R.id.tv_hotel_checkin, "field 'tvHotelCheckin'", TextView.class);
        view7f0a0bc0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckInClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hotel_checkout, "field 'tvHotelCheckout' and method 'onCheckOutClick'");
        target.tvHotelCheckout = Utils.castView(view, R.id.tv_hotel_checkout, "field 'tvHotelCheckout'", TextView.class);
        view7f0a0bc1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckOutClick();
            }
        });
        target.tvHotelNights = Utils.findRequiredViewAsType(source, R.id.tv_hotel_nights, "field 'tvHotelNights'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_hotel_price_star, "field 'tvHotelPriceStar' and method 'onPriceStarClick'");
        target.tvHotelPriceStar = Utils.castView(view, R.id.tv_hotel_price_star, "field 'tvHotelPriceStar'", TextView.class);
        view7f0a0bfc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPriceStarClick();
            }
        });
        target.ivHotelWhyUs = Utils.findRequiredViewAsType(source, R.id.iv_hotel_why_us, "field 'ivHotelWhyUs'", ImageView.class);
        // Views that only carry a click method are not assigned to any fragment field; this class
        // is their only holder.
        view = Utils.findRequiredView(source, R.id.ll_hotel_select_city, "method 'onSelectCity'");
        view7f0a05cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectCity();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hotel_my_orders, "method 'onMyOrders'");
        view7f0a0bd1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyOrders();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hotel_search_submit, "method 'onSearchSubmit'");
        view7f0a0bff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws because target was already cleared.
        HotelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these are nulled, the fragment's own null checks, such as those in the image
        // callback, stop touching views.
        target.hotelTitleBar = null;
        target.tvHotelCityLabel = null;
        target.etHotelKeyword = null;
        target.tvHotelCheckin = null;
        target.tvHotelCheckout = null;
        target.tvHotelNights = null;
        target.tvHotelPriceStar = null;
        target.ivHotelWhyUs = null;

        // Listeners are removed so these views no longer reference the fragment through the
        // forwarding lambdas.
        view7f0a02db.setOnClickListener(null);
        view7f0a02db = null;
        view7f0a0bc0.setOnClickListener(null);
        view7f0a0bc0 = null;
        view7f0a0bc1.setOnClickListener(null);
        view7f0a0bc1 = null;
        view7f0a0bfc.setOnClickListener(null);
        view7f0a0bfc = null;
        view7f0a05cf.setOnClickListener(null);
        view7f0a05cf = null;
        view7f0a0bd1.setOnClickListener(null);
        view7f0a0bd1 = null;
        view7f0a0bff.setOnClickListener(null);
        view7f0a0bff = null;
    }
}
