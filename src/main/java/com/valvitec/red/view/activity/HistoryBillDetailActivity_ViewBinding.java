/*
 * Connects HistoryBillDetailActivity's @BindView fields and its back-button click handler to views
 * found under a root view, and later clears them. The constructor looks up each view by id and
 * fails if one is missing or of the wrong type. It keeps the back view so that unbind can detach
 * its listener.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class HistoryBillDetailActivity_ViewBinding implements Unbinder {
  private HistoryBillDetailActivity target;

  private View view7f0a00f7;

  public HistoryBillDetailActivity_ViewBinding(HistoryBillDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryBillDetailActivity_ViewBinding(final HistoryBillDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.activityCurrentIssueBillTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_current_issue_bill_title_tv, "field 'activityCurrentIssueBillTitleTv'", TextView.class);
    target.currentIssueBillRecyclerView = Utils.findRequiredViewAsType(source, R.id.current_issue_bill_recycler_view, "field 'currentIssueBillRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view7f0a00f7 = view;
    // Clicks on back_layout go to onViewClicked, and the debouncing listener filters rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryBillDetailActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.activityCurrentIssueBillTitleTv = null;
    target.currentIssueBillRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;

    // Removing the listener stops the view from holding the activity through the anonymous click
    // handler.
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
  }
}
