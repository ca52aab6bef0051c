/*
 * Connects HistoryBillActivity's annotated fields to the views in its layout and sends back_layout
 * clicks to onViewClicked. back_layout is the only view that gets a listener, and its reference is
 * kept so unbind can detach it. unbind clears each bound field on the activity.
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

public class HistoryBillActivity_ViewBinding implements Unbinder {
  private HistoryBillActivity target;

  private View viewBackLayout;

  public HistoryBillActivity_ViewBinding(HistoryBillActivity target) {
    // The window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryBillActivity_ViewBinding(final HistoryBillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so
    // layout mismatches show up when the activity binds.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    viewBackLayout = view;
    // The debouncing listener suppresses rapid repeated taps on the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    HistoryBillActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.titleRight = null;
    target.listview = null;
    target.refreshLayout = null;
    target.backLayout = null;
    target.loadingLayout = null;

    // Removing the listener drops its reference to the activity held through target.
    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
  }
}
