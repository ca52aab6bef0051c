/*
 * Connects a BillCallbackActivity to its layout. The constructor looks up each required view by
 * resource id and stores it in the activity's fields. For ten of those views it also attaches a
 * debouncing click listener that forwards to the activity's single onViewClicked(View). Those ten
 * clickable views are kept in private fields as well, so unbind() can remove their listeners
 * later. The views must already exist under the given root when binding runs. unbind() may run
 * only once, and afterwards every bound field on the activity is null.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

/**
 * Implements ButterKnife's Unbinder, so the Unbinder returned when the activity is bound is what
 * releases these views through unbind().
 */
public class BillCallbackActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null, and that is how a second unbind() call is
   * detected.
   */
  private BillCallbackActivity target;

  /**
   * Each view that gets a click listener is held in one of these fields so that unbind() can clear
   * its listener. Two of them, tv_go_history_bill and tv_to_call_wallet, have no field on the
   * activity, so these fields are the only references to them here.
   */
  private View view7f0a00f7;

  private View view7f0a007e;

  private View view7f0a0077;

  private View view7f0a081a;

  private View view7f0a079c;

  private View view7f0a0c58;

  private View view7f0a0b5b;

  private View view7f0a0cd9;

  private View view7f0a0baf;

  private View view7f0a0cfd;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole window
   * can be found. The content view must be set before this runs.
   */
  public BillCallbackActivity_ViewBinding(BillCallbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds views in a fixed order. findRequiredView and findRequiredViewAsType throw if an id is
   * missing from source or the view is not of the stated type, so a layout without one of these
   * ids fails here instead of leaving a null field to crash later. The quoted strings only name
   * the field or method in that error message.
   */
  public BillCallbackActivity_ViewBinding(final BillCallbackActivity target, View source) {
    this.target = target;

    // One reused holder for each clickable view, carried through lookup, cast, storage on the
    // activity and listener setup.
    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.activityBillOneTitleTodayMoney = Utils.findRequiredViewAsType(source, R.id.activity_bill_one_title_today_money, "field 'activityBillOneTitleTodayMoney'", TextView.class);
    target.activityBillOneTitleTodayRl = Utils.findRequiredViewAsType(source, R.id.activity_bill_one_title_today_rl, "field 'activityBillOneTitleTodayRl'", RelativeLayout.class);
    target.activityBillOneTitleOverdueType = Utils.findRequiredViewAsType(source, R.id.activity_bill_one_title_overdue_type, "field 'activityBillOneTitleOverdueType'", TextView.class);
    target.activityBillOneTitleOverdueMoney = Utils.findRequiredViewAsType(source, R.id.activity_bill_one_title_overdue_money, "field 'activityBillOneTitleOverdueMoney'", TextView.class);
    target.activityBillOneTitleOverdueRl = Utils.findRequiredViewAsType(source, R.id.activity_bill_one_title_overdue_rl, "field 'activityBillOneTitleOverdueRl'", RelativeLayout.class);
    target.activityBillOneTitleNextStageTv = Utils.findRequiredViewAsType(source, R.id.activity_bill_one_title_next_stage_tv, "field 'activityBillOneTitleNextStageTv'", TextView.class);
    target.activityBillOneTitleNextStageMoney = Utils.findRequiredViewAsType(source, R.id.activity_bill_one_title_next_stage_money, "field 'activityBillOneTitleNextStageMoney'", TextView.class);
    target.activityBillOneTitleNextStageRl = Utils.findRequiredViewAsType(source, R.id.activity_bill_one_title_next_stage_rl, "field 'activityBillOneTitleNextStageRl'", RelativeLayout.class);
    target.activityBillTwoTitleRl = Utils.findRequiredViewAsType(source, R.id.activity_bill_two_title_rl, "field 'activityBillTwoTitleRl'", RelativeLayout.class);
    target.tv_total_back_money = Utils.findRequiredViewAsType(source, R.id.tv_total_back_money, "field 'tv_total_back_money'", TextView.class);
    target.tv_yesterday_money = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_money, "field 'tv_yesterday_money'", TextView.class);
    target.tv_today_money = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tv_today_money'", TextView.class);
    target.tv_callback_order = Utils.findRequiredViewAsType(source, R.id.tv_callback_order, "field 'tv_callback_order'", TextView.class);
    target.tv_year_rate = Utils.findRequiredViewAsType(source, R.id.tv_year_rate, "field 'tv_year_rate'", TextView.class);
    target.repaymentBtn = Utils.findRequiredViewAsType(source, R.id.repayment_btn, "field 'repaymentBtn'", RelativeLayout.class);
    // A clickable view is found first as a plain View and then cast, so the same reference can be
    // stored on the activity, kept for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    view7f0a00f7 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after one it has just handled,
    // so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call this same method and pass the clicked view. The activity tells
        // them apart by that view, for example by its id, so adding a clickable view means
        // handling its id there.
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View because no particular type is requested, so no type check is made for
    // this field.
    target.activityBillOneTitleView = Utils.findRequiredView(source, R.id.activity_bill_one_title_view, "field 'activityBillOneTitleView'");
    target.activityBillOneTitleRl = Utils.findRequiredViewAsType(source, R.id.activity_bill_one_title_rl, "field 'activityBillOneTitleRl'", RelativeLayout.class);
    target.activityBillOneTitleType = Utils.findRequiredViewAsType(source, R.id.activity_bill_one_title_type, "field 'activityBillOneTitleType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_bill_one_title_type_rl, "field 'activityBillOneTitleTypeRl' and method 'onViewClicked'");
    target.activityBillOneTitleTypeRl = Utils.castView(view, R.id.activity_bill_one_title_type_rl, "field 'activityBillOneTitleTypeRl'", RelativeLayout.class);
    view7f0a007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityBillOneTitleTodayTv = Utils.findRequiredViewAsType(source, R.id.activity_bill_one_title_today_tv, "field 'activityBillOneTitleTodayTv'", TextView.class);
    target.activityBillOneTitleOverdueView = Utils.findRequiredView(source, R.id.activity_bill_one_title_overdue_view, "field 'activityBillOneTitleOverdueView'");
    view = Utils.findRequiredView(source, R.id.activity_bill_one_title_overdue_type_rl, "field 'activityBillOneTitleOverdueTypeRl' and method 'onViewClicked'");
    target.activityBillOneTitleOverdueTypeRl = Utils.castView(view, R.id.activity_bill_one_title_overdue_type_rl, "field 'activityBillOneTitleOverdueTypeRl'", RelativeLayout.class);
    view7f0a0077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityBillOneTitleOverdueTv = Utils.findRequiredViewAsType(source, R.id.activity_bill_one_title_overdue_tv, "field 'activityBillOneTitleOverdueTv'", TextView.class);
    target.activityBillOneTitleOverdueMoneyRl = Utils.findRequiredViewAsType(source, R.id.activity_bill_one_title_overdue_money_rl, "field 'activityBillOneTitleOverdueMoneyRl'", RelativeLayout.class);
    target.activityBillTwoTitleView = Utils.findRequiredView(source, R.id.activity_bill_two_title_view, "field 'activityBillTwoTitleView'");
    target.activityBillOneTitleOverdueMoneyFaTv = Utils.findRequiredViewAsType(source, R.id.activity_bill_one_title_overdue_money_fa_tv, "field 'activityBillOneTitleOverdueMoneyFaTv'", TextView.class);
    // Same pattern as above: one lookup yields both the prerepyBtn field and the view kept for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.prerepy_btn, "field 'prerepyBtn' and method 'onViewClicked'");
    target.prerepyBtn = Utils.castView(view, R.id.prerepy_btn, "field 'prerepyBtn'", RelativeLayout.class);
    view7f0a081a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.overdue_btn, "field 'overdueBtn' and method 'onViewClicked'");
    target.overdueBtn = Utils.castView(view, R.id.overdue_btn, "field 'overdueBtn'", RelativeLayout.class);
    view7f0a079c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_bank_card_pay_link = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_pay_link, "field 'tv_bank_card_pay_link'", TextView.class);
    // A TextView that is both stored on the activity and clickable. The cast checks the TextView
    // type, not RelativeLayout as for the layout-based buttons.
    view = Utils.findRequiredView(source, R.id.tv_pay_tip, "field 'tv_pay_tip' and method 'onViewClicked'");
    target.tv_pay_tip = Utils.castView(view, R.id.tv_pay_tip, "field 'tv_pay_tip'", TextView.class);
    view7f0a0c58 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_supper_text_one = Utils.findRequiredViewAsType(source, R.id.tv_supper_text_one, "field 'tv_supper_text_one'", TextView.class);
    target.tv_supper_text_one_status = Utils.findRequiredViewAsType(source, R.id.tv_supper_text_one_status, "field 'tv_supper_text_one_status'", TextView.class);
    target.tv_supper_text_two = Utils.findRequiredViewAsType(source, R.id.tv_supper_text_two, "field 'tv_supper_text_two'", TextView.class);
    target.tv_supper_text_three = Utils.findRequiredViewAsType(source, R.id.tv_supper_text_three, "field 'tv_supper_text_three'", TextView.class);
    target.tv_supper_text_four = Utils.findRequiredViewAsType(source, R.id.tv_supper_text_four, "field 'tv_supper_text_four'", TextView.class);
    target.tv_supper_text_five = Utils.findRequiredViewAsType(source, R.id.tv_supper_text_five, "field 'tv_supper_text_five'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onViewClicked'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    view7f0a0b5b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_reward_money = Utils.findRequiredViewAsType(source, R.id.tv_reward_money, "field 'tv_reward_money'", TextView.class);
    target.tv_pro_money = Utils.findRequiredViewAsType(source, R.id.tv_pro_money, "field 'tv_pro_money'", TextView.class);
    target.tv_reward_number = Utils.findRequiredViewAsType(source, R.id.tv_reward_number, "field 'tv_reward_number'", TextView.class);
    target.tv_back_num = Utils.findRequiredViewAsType(source, R.id.tv_back_num, "field 'tv_back_num'", TextView.class);
    target.tv_consume_money = Utils.findRequiredViewAsType(source, R.id.tv_consume_money, "field 'tv_consume_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_supper_callback, "field 'tv_supper_callback' and method 'onViewClicked'");
    target.tv_supper_callback = Utils.castView(view, R.id.tv_supper_callback, "field 'tv_supper_callback'", TextView.class);
    view7f0a0cd9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_status_tip = Utils.findRequiredViewAsType(source, R.id.tv_status_tip, "field 'tv_status_tip'", TextView.class);
    // Only a click handler is wanted for this id, so the view is kept in this class but not stored
    // on the activity. The error text names only the method.
    view = Utils.findRequiredView(source, R.id.tv_go_history_bill, "method 'onViewClicked'");
    view7f0a0baf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding. Like tv_go_history_bill, it has a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.tv_to_call_wallet, "method 'onViewClicked'");
    view7f0a0cfd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Undoes the constructor. Every activity field is nulled, then each clickable view loses its
    // listener, so the view tree no longer holds listeners that refer to the activity.
    BillCallbackActivity target = this.target;
    // A null target means unbind() already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so this instance no longer refers to the activity even though
    // the local copy is still used below.
    this.target = null;

    // After these assignments, any use of these fields in the activity gets null, so the activity
    // must not touch its views once unbound.
    target.titleText = null;
    target.titleRight = null;
    target.activityBillOneTitleTodayMoney = null;
    target.activityBillOneTitleTodayRl = null;
    target.activityBillOneTitleOverdueType = null;
    target.activityBillOneTitleOverdueMoney = null;
    target.activityBillOneTitleOverdueRl = null;
    target.activityBillOneTitleNextStageTv = null;
    target.activityBillOneTitleNextStageMoney = null;
    target.activityBillOneTitleNextStageRl = null;
    target.activityBillTwoTitleRl = null;
    target.tv_total_back_money = null;
    target.tv_yesterday_money = null;
    target.tv_today_money = null;
    target.tv_callback_order = null;
    target.tv_year_rate = null;
    target.repaymentBtn = null;
    target.backLayout = null;
    target.activityBillOneTitleView = null;
    target.activityBillOneTitleRl = null;
    target.activityBillOneTitleType = null;
    target.activityBillOneTitleTypeRl = null;
    target.activityBillOneTitleTodayTv = null;
    target.activityBillOneTitleOverdueView = null;
    target.activityBillOneTitleOverdueTypeRl = null;
    target.activityBillOneTitleOverdueTv = null;
    target.activityBillOneTitleOverdueMoneyRl = null;
    target.activityBillTwoTitleView = null;
    target.activityBillOneTitleOverdueMoneyFaTv = null;
    target.prerepyBtn = null;
    target.overdueBtn = null;
    target.tv_bank_card_pay_link = null;
    target.tv_pay_tip = null;
    target.tv_supper_text_one = null;
    target.tv_supper_text_one_status = null;
    target.tv_supper_text_two = null;
    target.tv_supper_text_three = null;
    target.tv_supper_text_four = null;
    target.tv_supper_text_five = null;
    target.tv_city = null;
    target.tv_reward_money = null;
    target.tv_pro_money = null;
    target.tv_reward_number = null;
    target.tv_back_num = null;
    target.tv_consume_money = null;
    target.tv_supper_callback = null;
    target.tv_status_tip = null;

    // Listeners are removed through the stored views rather than the activity fields, which are
    // already null at this point. This also reaches the two views that have no activity field.
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    view7f0a007e.setOnClickListener(null);
    view7f0a007e = null;
    view7f0a0077.setOnClickListener(null);
    view7f0a0077 = null;
    view7f0a081a.setOnClickListener(null);
    view7f0a081a = null;
    view7f0a079c.setOnClickListener(null);
    view7f0a079c = null;
    view7f0a0c58.setOnClickListener(null);
    view7f0a0c58 = null;
    view7f0a0b5b.setOnClickListener(null);
    view7f0a0b5b = null;
    view7f0a0cd9.setOnClickListener(null);
    view7f0a0cd9 = null;
    view7f0a0baf.setOnClickListener(null);
    view7f0a0baf = null;
    view7f0a0cfd.setOnClickListener(null);
    view7f0a0cfd = null;
  }
}
