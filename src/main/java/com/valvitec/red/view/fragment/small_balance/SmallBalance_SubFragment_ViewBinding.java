/*
 * Wires the three @BindView fields of SmallBalance_SubFragment to views found in the inflated
 * layout, and clears them again on unbind.
 */
package com.valvitec.red.view.fragment.small_balance;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class SmallBalance_SubFragment_ViewBinding implements Unbinder {
  private SmallBalance_SubFragment target;

  /**
   * Each lookup by id throws if the view is missing or is not of the requested type, so the layout
   * must contain all three.
   */
  public SmallBalance_SubFragment_ViewBinding(SmallBalance_SubFragment target, View source) {
    this.target = target;

    target.smallBalanceRecyclerView = Utils.findRequiredViewAsType(source, R.id.small_balance_recycler_view, "field 'smallBalanceRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    SmallBalance_SubFragment target = this.target;
    // Because target is set to null on the first unbind, a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smallBalanceRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
  }
}
