/*
 * Binds the current-bill screen's title texts, list, refresh layout and loading layout into the
 * activity's fields, and sends back-area clicks to onViewClicked. Each view is found by id and
 * cast to the expected type, so a missing or mistyped view makes construction fail. unbind clears
 * the fields and the back-area listener, and it may run only once.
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

public class CurrentBillNowActivity_ViewBinding implements Unbinder {
  private CurrentBillNowActivity target;

  private View backLayoutClickView;

  /**
   * Searches the window's decor view, so setContentView must already have run.
   */
  public CurrentBillNowActivity_ViewBinding(CurrentBillNowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CurrentBillNowActivity_ViewBinding(final CurrentBillNowActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.activityCurrentIssueBillTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_current_issue_bill_title_tv, "field 'activityCurrentIssueBillTitleTv'", TextView.class);
    target.currentIssueBillRecyclerView = Utils.findRequiredViewAsType(source, R.id.current_issue_bill_recycler_view, "field 'currentIssueBillRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // The back area gets only a click handler; no field in the activity holds it.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backLayoutClickView = view;
    // Quick repeat taps are filtered by the debouncing listener before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CurrentBillNowActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.activityCurrentIssueBillTitleTv = null;
    target.currentIssueBillRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;

    // Detaching the listener drops the view's reference to the activity.
    backLayoutClickView.setOnClickListener(null);
    backLayoutClickView = null;
  }
}
