/*
 * Wires RebateBillActivity's views into its fields and sends taps on its back and date views to
 * onViewClicked, then undoes both in unbind. The one-argument constructor searches the activity's
 * whole window, while the two-argument one searches any given root view. Either must run after
 * setContentView, and unbind may run only once.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

/**
 * ButterKnife's binding of RebateBillActivity, written in the form of the given bindings (the app
 * runs no annotation processor): its eight fields, and back_layout and date_layout for
 * onViewClicked.
 */
public class RebateBillActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the binding as released, so a second
   * unbind throws instead of touching the activity again.
   */
  private RebateBillActivity target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on, without looking it up
   * again.
   */
  private View backLayoutView;

  private View dateLayoutView;

  public RebateBillActivity_ViewBinding(RebateBillActivity target) {
    // The decor view is the search root, so every id must already be in the activity's content.
    // Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public RebateBillActivity_ViewBinding(final RebateBillActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or, for the typed form, of another class. A
    // layout change that drops or retypes one of these views therefore fails here at bind time,
    // not later at use.
    target.activityRebateBillDate = Utils.findRequiredViewAsType(source, R.id.activity_rebate_bill_date, "field 'activityRebateBillDate'", TextView.class);
    target.activityRebateBillRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_rebate_bill_recycler_view, "field 'activityRebateBillRecyclerView'", RecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.titlebarView = Utils.findRequiredView(source, R.id.titlebar_view, "field 'titlebarView'");
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The two click views get no activity field, so onViewClicked can only tell them apart by the
    // id of the view it is passed.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backLayoutView = view;
    // DebouncingOnClickListener drops taps that arrive before the main thread re-enables clicks,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_layout, "method 'onViewClicked'");
    dateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RebateBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityRebateBillDate = null;
    target.activityRebateBillRecyclerView = null;
    target.contentLayout = null;
    target.titlebarView = null;
    target.titleText = null;
    target.titleRight = null;
    target.loadingLayout = null;
    target.refreshLayout = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    dateLayoutView.setOnClickListener(null);
    dateLayoutView = null;
  }
}
