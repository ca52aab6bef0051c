/*
 * Connects SmallBalanceDetailActivity to its layout. The constructor looks up each annotated view
 * by id in a source view, casts it to the field's type and stores it on the activity, then
 * attaches a click listener to the back layout that calls onViewClicked. unbind reverses this by
 * nulling every field and detaching that listener, and it may run only once per binding object.
 * ButterKnife.bind(activity) constructs this class, and that is how the activity's view fields
 * become non-null.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class SmallBalanceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind clears it, and its null value marks the binding as
     * already released.
     */
    private SmallBalanceDetailActivity target;

    /**
     * The back-layout view, kept so that unbind can remove its click listener.
     */
    private View view7f0a00f7;

    /**
     * Uses the window's decor view as the search root, so ids anywhere in the activity's content
     * are found.
     */
    public SmallBalanceDetailActivity_ViewBinding(SmallBalanceDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SmallBalanceDetailActivity_ViewBinding(final SmallBalanceDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field given in the
        // description string, if the id is missing from source or the view is not of the requested
        // class; a layout change that drops any of these ids makes the constructor fail.
        target.smallBalanceDetailSubImg = Utils.findRequiredViewAsType(source, R.id.small_balance_detail_sub_img, "field 'smallBalanceDetailSubImg'", ImageView.class);
        target.smallBalanceDetailSubTitle = Utils.findRequiredViewAsType(source, R.id.small_balance_detail_sub_title, "field 'smallBalanceDetailSubTitle'", TextView.class);
        target.smallBalanceDetailSubDate = Utils.findRequiredViewAsType(source, R.id.small_balance_detail_sub_date, "field 'smallBalanceDetailSubDate'", TextView.class);
        target.smallBalanceDetailAccountImg = Utils.findRequiredViewAsType(source, R.id.small_balance_detail_account_img, "field 'smallBalanceDetailAccountImg'", ImageView.class);
        target.smallBalanceDetailAccountTitle = Utils.findRequiredViewAsType(source, R.id.small_balance_detail_account_title, "field 'smallBalanceDetailAccountTitle'", TextView.class);
        target.smallBalanceDetailAccountDate = Utils.findRequiredViewAsType(source, R.id.small_balance_detail_account_date, "field 'smallBalanceDetailAccountDate'", TextView.class);
        target.smallBalanceDetailGetMoney = Utils.findRequiredViewAsType(source, R.id.small_balance_detail_get_money, "field 'smallBalanceDetailGetMoney'", TextView.class);
        target.smallBalanceDetailGetMoneyRl = Utils.findRequiredViewAsType(source, R.id.small_balance_detail_get_money_rl, "field 'smallBalanceDetailGetMoneyRl'", RelativeLayout.class);
        target.smallBalanceDetailServiceMoney = Utils.findRequiredViewAsType(source, R.id.small_balance_detail_service_money, "field 'smallBalanceDetailServiceMoney'", TextView.class);
        target.smallBalanceDetailServiceMoneyRl = Utils.findRequiredViewAsType(source, R.id.small_balance_detail_service_money_rl, "field 'smallBalanceDetailServiceMoneyRl'", RelativeLayout.class);
        target.smallBalanceDetailCardTv = Utils.findRequiredViewAsType(source, R.id.small_balance_detail_card_tv, "field 'smallBalanceDetailCardTv'", TextView.class);
        target.smallBalanceDetailCard = Utils.findRequiredViewAsType(source, R.id.small_balance_detail_card, "field 'smallBalanceDetailCard'", TextView.class);
        target.smallBalanceDetailCardRl = Utils.findRequiredViewAsType(source, R.id.small_balance_detail_card_rl, "field 'smallBalanceDetailCardRl'", RelativeLayout.class);
        target.smallBalanceDetailNumber = Utils.findRequiredViewAsType(source, R.id.small_balance_detail_number, "field 'smallBalanceDetailNumber'", TextView.class);
        target.smallBalanceDetailNumberRl = Utils.findRequiredViewAsType(source, R.id.small_balance_detail_number_rl, "field 'smallBalanceDetailNumberRl'", RelativeLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // The back layout is fetched as a plain View because only its click is used, not its type.
        view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
        view7f0a00f7 = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // handled, so rapid taps do not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SmallBalanceDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field resets means the check above trips on any later call.
        this.target = null;

        target.smallBalanceDetailSubImg = null;
        target.smallBalanceDetailSubTitle = null;
        target.smallBalanceDetailSubDate = null;
        target.smallBalanceDetailAccountImg = null;
        target.smallBalanceDetailAccountTitle = null;
        target.smallBalanceDetailAccountDate = null;
        target.smallBalanceDetailGetMoney = null;
        target.smallBalanceDetailGetMoneyRl = null;
        target.smallBalanceDetailServiceMoney = null;
        target.smallBalanceDetailServiceMoneyRl = null;
        target.smallBalanceDetailCardTv = null;
        target.smallBalanceDetailCard = null;
        target.smallBalanceDetailCardRl = null;
        target.smallBalanceDetailNumber = null;
        target.smallBalanceDetailNumberRl = null;
        target.titleText = null;

        // Detaching the listener drops the anonymous class's reference to the activity held
        // through target.
        view7f0a00f7.setOnClickListener(null);
        view7f0a00f7 = null;
    }
}
