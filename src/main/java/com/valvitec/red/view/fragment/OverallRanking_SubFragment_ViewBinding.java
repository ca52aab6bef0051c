/*
 * Connects the three view fields of OverallRanking_SubFragment to views found by id in its layout.
 * Each view is cast to its field type, and the lookup fails if one is missing. unbind nulls those
 * fields and drops the fragment reference, so it can run only once.
 */
package com.valvitec.red.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.HeaderRecyclerView;
import com.valvitec.red.widget.LoadingLayout;

public class OverallRanking_SubFragment_ViewBinding implements Unbinder {
  private OverallRanking_SubFragment target;

  public OverallRanking_SubFragment_ViewBinding(OverallRanking_SubFragment target, View source) {
    this.target = target;

    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler_view, "field 'homeRecyclerView'", HeaderRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    OverallRanking_SubFragment target = this.target;
    // Calling unbind again throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
  }
}
