/*
 * Links the commodity list fragment's three view fields to views in its layout by id when
 * ButterKnife.bind runs, and sets them back to null in unbind. findRequiredViewAsType fails at
 * once if an id is absent or the view has another type.
 */
package com.valvitec.red.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class OrderCommodity_SubFragment_ViewBinding implements Unbinder {
  private OrderCommodity_SubFragment target;

  public OrderCommodity_SubFragment_ViewBinding(OrderCommodity_SubFragment target, View source) {
    this.target = target;

    target.orderCommodityRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_commodity_recycler_view, "field 'orderCommodityRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    OrderCommodity_SubFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderCommodityRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
  }
}
