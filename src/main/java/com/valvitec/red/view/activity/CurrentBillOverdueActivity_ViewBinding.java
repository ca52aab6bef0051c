/*
 * Wires the annotated fields and back-button handler of CurrentBillOverdueActivity to views found
 * by id, and undoes this in unbind(). The one-argument constructor uses the window's decor view as
 * the lookup root. The two-argument constructor does the work: it assigns the four view fields and
 * routes back_layout clicks to onViewClicked.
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

public class CurrentBillOverdueActivity_ViewBinding implements Unbinder {
  private CurrentBillOverdueActivity target;

  /**
   * Kept so that unbind() can detach the click listener from back_layout.
   */
  private View view7f0a00f7;

  public CurrentBillOverdueActivity_ViewBinding(CurrentBillOverdueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CurrentBillOverdueActivity_ViewBinding(final CurrentBillOverdueActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type, so the layout must contain all of these views.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.currentIssueBillRecyclerView = Utils.findRequiredViewAsType(source, R.id.current_issue_bill_recycler_view, "field 'currentIssueBillRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view7f0a00f7 = view;
    // Debouncing drops a rapid second click, so one double tap does not call exit() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CurrentBillOverdueActivity target = this.target;
    // A second unbind() is rejected. After the first call, the fields are nulled so the activity
    // no longer holds these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.currentIssueBillRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;

    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
  }
}
