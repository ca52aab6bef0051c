/*
 * Connects BillActivity's annotated fields to the views of its layout and routes taps on eight
 * views to onViewClicked. Each lookup uses a findRequired helper from ButterKnife's Utils, which
 * fails with the given field description when an id is missing or the view has the wrong type.
 * Views that carry a click listener are also kept in private fields so that unbind can detach them
 * later. unbind then nulls the activity's view fields and may be called only once.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class BillActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private BillActivity target;

  /**
   * Each of these views carries a click listener and is kept only so unbind can remove it.
   */
  private View viewTvPayTip;

  private View viewTitleTypeRl;

  private View viewPrerepyBtn;

  private View viewBackLayout;

  private View viewTitleOverdueTypeRl;

  private View viewOverdueBtn;

  private View viewTvGoHistoryBill;

  private View viewTvToCallWallet;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  public BillActivity_ViewBinding(BillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once, cast to the
    // field's type, stored, and given a listener.
    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.activityBillOneTitleTodayTv = Utils.findRequiredViewAsType(source, R.id.activity_bill_one_title_today_tv, "field 'activityBillOneTitleTodayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_tip, "field 'tv_pay_tip' and method 'onViewClicked'");
    target.tv_pay_tip = Utils.castView(view, R.id.tv_pay_tip, "field 'tv_pay_tip'", TextView.class);
    viewTvPayTip = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. Every listener forwards to the
    // same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_bill_one_title_type_rl, "field 'activityBillOneTitleTypeRl' and method 'onViewClicked'");
    target.activityBillOneTitleTypeRl = Utils.castView(view, R.id.activity_bill_one_title_type_rl, "field 'activityBillOneTitleTypeRl'", RelativeLayout.class);
    viewTitleTypeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityBillOneTitleNextStageMoney = Utils.findRequiredViewAsType(source, R.id.activity_bill_one_title_next_stage_money, "field 'activityBillOneTitleNextStageMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.prerepy_btn, "field 'prerepyBtn' and method 'onViewClicked'");
    target.prerepyBtn = Utils.castView(view, R.id.prerepy_btn, "field 'prerepyBtn'", RelativeLayout.class);
    viewPrerepyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_today_money = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tv_today_money'", TextView.class);
    target.tv_callback_order = Utils.findRequiredViewAsType(source, R.id.tv_callback_order, "field 'tv_callback_order'", TextView.class);
    target.tv_total_back_money = Utils.findRequiredViewAsType(source, R.id.tv_total_back_money, "field 'tv_total_back_money'", TextView.class);
    target.tv_year_rate = Utils.findRequiredViewAsType(source, R.id.tv_year_rate, "field 'tv_year_rate'", TextView.class);
    // back_layout, the overdue row, the overdue button and the two navigation links have no field
    // in the activity and are looked up only for their listeners.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    viewBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_bill_one_title_overdue_type_rl, "method 'onViewClicked'");
    viewTitleOverdueTypeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.overdue_btn, "method 'onViewClicked'");
    viewOverdueBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_history_bill, "method 'onViewClicked'");
    viewTvGoHistoryBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_call_wallet, "method 'onViewClicked'");
    viewTvToCallWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls target before anything else, so a repeated call finds it null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    BillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.titleRight = null;
    target.activityBillOneTitleTodayTv = null;
    target.tv_pay_tip = null;
    target.activityBillOneTitleTypeRl = null;
    target.activityBillOneTitleNextStageMoney = null;
    target.prerepyBtn = null;
    target.tv_today_money = null;
    target.tv_callback_order = null;
    target.tv_total_back_money = null;
    target.tv_year_rate = null;

    // Detaching the listeners breaks the link from each view back to this object and, through it,
    // to the activity.
    viewTvPayTip.setOnClickListener(null);
    viewTvPayTip = null;
    viewTitleTypeRl.setOnClickListener(null);
    viewTitleTypeRl = null;
    viewPrerepyBtn.setOnClickListener(null);
    viewPrerepyBtn = null;
    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
    viewTitleOverdueTypeRl.setOnClickListener(null);
    viewTitleOverdueTypeRl = null;
    viewOverdueBtn.setOnClickListener(null);
    viewOverdueBtn = null;
    viewTvGoHistoryBill.setOnClickListener(null);
    viewTvGoHistoryBill = null;
    viewTvToCallWallet.setOnClickListener(null);
    viewTvToCallWallet = null;
  }
}
