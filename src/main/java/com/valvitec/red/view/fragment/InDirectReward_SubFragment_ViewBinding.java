/*
 * Binds InDirectReward_SubFragment's list, refresh layout and loading layout fields to views found
 * by id in the inflated layout, and fails if a required view is missing or has the wrong type.
 * unbind sets all three fields to null and throws IllegalStateException if it is called a second
 * time.
 */
package com.valvitec.red.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class InDirectReward_SubFragment_ViewBinding implements Unbinder {
  private InDirectReward_SubFragment target;

  @UiThread
  public InDirectReward_SubFragment_ViewBinding(InDirectReward_SubFragment target, View source) {
    this.target = target;

    target.mRedEnvelopeRecyclerView = Utils.findRequiredViewAsType(source, R.id.red_envelope_recycler_view, "field 'mRedEnvelopeRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InDirectReward_SubFragment target = this.target;
    // A cleared target means this binding has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRedEnvelopeRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
  }
}
