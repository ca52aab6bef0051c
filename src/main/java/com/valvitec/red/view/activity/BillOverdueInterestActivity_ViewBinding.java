/*
 * Connects BillOverdueInterestActivity's views from the given root to its fields. It also puts a
 * debouncing click listener on back_layout that calls the activity's no-argument onViewClicked().
 * unbind() nulls those fields and removes that listener, and it can run only once.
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

public class BillOverdueInterestActivity_ViewBinding implements Unbinder {
  private BillOverdueInterestActivity target;

  private View view7f0a00f7;

  /**
   * Searches the window's decor view, so the content view must already be set, as onCreate does
   * before binding.
   */
  public BillOverdueInterestActivity_ViewBinding(BillOverdueInterestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillOverdueInterestActivity_ViewBinding(final BillOverdueInterestActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if back_layout is missing or not a RelativeLayout, so a layout mismatch fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed, to match the activity's parameterless onViewClicked.
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.activityOverdueTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_overdue_title_tv, "field 'activityOverdueTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BillOverdueInterestActivity target = this.target;
    // A second unbind() throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.titleRight = null;
    target.activityOverdueTitleTv = null;
    target.recyclerView = null;
    target.loadingLayout = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity, and the
    // stored view reference is then cleared.
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
  }
}
