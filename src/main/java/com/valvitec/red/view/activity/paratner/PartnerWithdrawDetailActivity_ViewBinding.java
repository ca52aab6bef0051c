/*
 * Wires PartnerWithdrawDetailActivity's annotated fields and back-button handler to views in its
 * layout, and undoes that wiring in unbind. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches any given root. Each findRequired call throws if
 * the id is absent, so the layout must contain all seven field views and back_layout.
 */
package com.valvitec.red.view.activity.paratner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class PartnerWithdrawDetailActivity_ViewBinding implements Unbinder
{
    private PartnerWithdrawDetailActivity target;

    /**
     * Kept so that unbind can remove the click listener from back_layout.
     */
    private View view7f0a00f7;

    public PartnerWithdrawDetailActivity_ViewBinding(PartnerWithdrawDetailActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public PartnerWithdrawDetailActivity_ViewBinding(final PartnerWithdrawDetailActivity target, View source)
    {
        this.target = target;

        View view;
        // The description string passed with each lookup names the field in the exception message
        // when the view is missing or has the wrong type.
        target.smallBalanceDetailSubDate = Utils.findRequiredViewAsType(source, R.id.small_balance_detail_sub_date, "field 'smallBalanceDetailSubDate'", TextView.class);
        target.smallBalanceDetailAccountImg = Utils.findRequiredViewAsType(source, R.id.small_balance_detail_account_img, "field 'smallBalanceDetailAccountImg'", ImageView.class);
        target.smallBalanceDetailAccountTitle = Utils.findRequiredViewAsType(source, R.id.small_balance_detail_account_title, "field 'smallBalanceDetailAccountTitle'", TextView.class);
        target.smallBalanceDetailAccountDate = Utils.findRequiredViewAsType(source, R.id.small_balance_detail_account_date, "field 'smallBalanceDetailAccountDate'", TextView.class);
        target.smallBalanceDetailGetMoney = Utils.findRequiredViewAsType(source, R.id.small_balance_detail_get_money, "field 'smallBalanceDetailGetMoney'", TextView.class);
        target.smallBalanceDetailCard = Utils.findRequiredViewAsType(source, R.id.small_balance_detail_card, "field 'smallBalanceDetailCard'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
        view7f0a00f7 = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before passing the view on
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        PartnerWithdrawDetailActivity target = this.target;
        // Clearing target first makes a second call to unbind fail here instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smallBalanceDetailSubDate = null;
        target.smallBalanceDetailAccountImg = null;
        target.smallBalanceDetailAccountTitle = null;
        target.smallBalanceDetailAccountDate = null;
        target.smallBalanceDetailGetMoney = null;
        target.smallBalanceDetailCard = null;
        target.titleText = null;

        // Detaching the listener drops the anonymous class's reference to target.
        view7f0a00f7.setOnClickListener(null);
        view7f0a00f7 = null;
    }
}
