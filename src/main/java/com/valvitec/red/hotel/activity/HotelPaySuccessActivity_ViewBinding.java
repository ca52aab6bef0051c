/*
 * Connects HotelPaySuccessActivity to its layout by filling the two amount TextViews and sending
 * clicks on the home and view-order views to onBackHome and onViewOrder. It keeps the activity and
 * both clicked views so that unbind can release them. unbind may run only once, because a second
 * call throws.
 */
package com.valvitec.red.hotel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class HotelPaySuccessActivity_ViewBinding implements Unbinder {

    private HotelPaySuccessActivity target;

    private View homeView;
    private View viewOrderView;

    public HotelPaySuccessActivity_ViewBinding(HotelPaySuccessActivity target) {
        // When only the activity is given, every id is looked up in its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public HotelPaySuccessActivity_ViewBinding(final HotelPaySuccessActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type, so a broken layout fails at bind time and not at first use.
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_hotel_pay_success_amount, "field 'tvAmount'", TextView.class);
        target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_hotel_pay_success_currency, "field 'tvCurrency'", TextView.class);

        View view;

        view = Utils.findRequiredView(source, R.id.tv_hotel_pay_success_home, "method 'onBackHome'");
        homeView = view;
        // ButterKnife's debouncing listener drops clicks posted in the same frame as one already
        // being handled, so a double tap does not open the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackHome();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_hotel_pay_success_view_order, "method 'onViewOrder'");
        viewOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewOrder();
            }
        });
    }

    @Override
    public void unbind() {
        HotelPaySuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so that a repeated unbind hits the check above.
        this.target = null;

        target.tvAmount = null;
        target.tvCurrency = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        homeView.setOnClickListener(null);
        homeView = null;
        viewOrderView.setOnClickListener(null);
        viewOrderView = null;
    }
}
