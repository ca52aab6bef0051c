/*
 * Binds the annotated view fields of CurrentIssueBillDetailActivity and its two click targets by
 * id, and releases them in unbind(). The constructor that takes only the activity looks views up
 * under the window's decor view. Both rl_shop_detail and back_layout forward their clicks to the
 * single onViewClicked method, which tells them apart by view id. rl_shop_detail is also stored in
 * a field, so it is looked up once and then cast for that field.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class CurrentIssueBillDetailActivity_ViewBinding implements Unbinder {
  private CurrentIssueBillDetailActivity target;

  /**
   * The two View fields keep the clickable views so that unbind() can remove their listeners.
   */
  private View view7f0a08e3;

  private View view7f0a00f7;

  public CurrentIssueBillDetailActivity_ViewBinding(CurrentIssueBillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CurrentIssueBillDetailActivity_ViewBinding(final CurrentIssueBillDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required. A missing or wrongly typed view fails here, with a message naming
    // the field, before onCreate goes on to initUi().
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.currentIssueBillDetailPaidTv = Utils.findRequiredViewAsType(source, R.id.current_issue_bill_detail_paid_tv, "field 'currentIssueBillDetailPaidTv'", TextView.class);
    target.currentIssueBillDetailPaidMoney = Utils.findRequiredViewAsType(source, R.id.current_issue_bill_detail_paid_money, "field 'currentIssueBillDetailPaidMoney'", TextView.class);
    target.currentIssueBillDetailAllTv = Utils.findRequiredViewAsType(source, R.id.current_issue_bill_detail_all_tv, "field 'currentIssueBillDetailAllTv'", TextView.class);
    target.currentIssueBillDetailAllMoney = Utils.findRequiredViewAsType(source, R.id.current_issue_bill_detail_all_money, "field 'currentIssueBillDetailAllMoney'", TextView.class);
    target.currentIssueBillDetailNameTv = Utils.findRequiredViewAsType(source, R.id.current_issue_bill_detail_name_tv, "field 'currentIssueBillDetailNameTv'", TextView.class);
    target.currentIssueBillDetailShow = Utils.findRequiredViewAsType(source, R.id.current_issue_bill_detail_show, "field 'currentIssueBillDetailShow'", TextView.class);
    target.currentIssueBillDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.current_issue_bill_detail_recycler_view, "field 'currentIssueBillDetailRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.currentRemainingPayable = Utils.findRequiredViewAsType(source, R.id.current_remaining_payable, "field 'currentRemainingPayable'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    // Found once as a plain View for the listener, then cast to RelativeLayout for the field. The
    // description names both uses so the error message covers both.
    view = Utils.findRequiredView(source, R.id.rl_shop_detail, "field 'rl_shop_detail' and method 'onViewClicked'");
    target.rl_shop_detail = Utils.castView(view, R.id.rl_shop_detail, "field 'rl_shop_detail'", RelativeLayout.class);
    view7f0a08e3 = view;
    // Debouncing drops a click that follows another too quickly, so a double tap on the shop row
    // does not open two detail screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CurrentIssueBillDetailActivity target = this.target;
    // Rejects a second call. target is nulled right after the check, so any later call fails the
    // check as well.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so that, through the activity, no view outlives the binding.
    target.titleText = null;
    target.currentIssueBillDetailPaidTv = null;
    target.currentIssueBillDetailPaidMoney = null;
    target.currentIssueBillDetailAllTv = null;
    target.currentIssueBillDetailAllMoney = null;
    target.currentIssueBillDetailNameTv = null;
    target.currentIssueBillDetailShow = null;
    target.currentIssueBillDetailRecyclerView = null;
    target.refreshLayout = null;
    target.currentRemainingPayable = null;
    target.loadingLayout = null;
    target.titleRight = null;
    target.rl_shop_detail = null;

    // Listeners are removed from the stored views so their click handlers stop referring to the
    // activity.
    view7f0a08e3.setOnClickListener(null);
    view7f0a08e3 = null;
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
  }
}
