/*
 * Connects the three view fields of OrderSweepCode_SubFragment to the views in its inflated
 * layout, and clears them again later. The constructor looks up each view by id in source and
 * casts it to the field's type, failing if a view is missing. unbind nulls the fields and may run
 * only once.
 */
package com.valvitec.red.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class OrderSweepCode_SubFragment_ViewBinding implements Unbinder {
  private OrderSweepCode_SubFragment target;

  public OrderSweepCode_SubFragment_ViewBinding(OrderSweepCode_SubFragment target, View source) {
    this.target = target;

    target.orderSweepCodeRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_sweep_code_recycler_view, "field 'orderSweepCodeRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    OrderSweepCode_SubFragment target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderSweepCodeRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
  }
}
