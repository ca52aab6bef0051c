/*
 * Wires the ranking fragment's three bound view fields to views looked up by id in the inflated
 * layout, and clears them again. The constructor fails if an id is missing or its view has the
 * wrong type. unbind nulls the fields and may run only once per binding.
 */
package com.valvitec.red.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.HeaderRecyclerView;
import com.valvitec.red.widget.LoadingLayout;

public class FriendRanking_SubFragment_ViewBinding implements Unbinder {
  private FriendRanking_SubFragment target;

  public FriendRanking_SubFragment_ViewBinding(FriendRanking_SubFragment target, View source) {
    this.target = target;

    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler_view, "field 'homeRecyclerView'", HeaderRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    FriendRanking_SubFragment target = this.target;
    // A second call throws, because the line below clears target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
  }
}
