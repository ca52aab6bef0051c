/*
 * Links the payment list fragment's three view fields to views in its layout by id when
 * ButterKnife.bind runs, and sets them back to null in unbind. findRequiredViewAsType fails at
 * once if an id is absent or has another type.
 */
package com.valvitec.red.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class OrderPayment_SubFragment_ViewBinding implements Unbinder {
  private OrderPayment_SubFragment target;

  public OrderPayment_SubFragment_ViewBinding(OrderPayment_SubFragment target, View source) {
    this.target = target;

    target.orderSweepCodeRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_payment_code_recycler_view, "field 'orderSweepCodeRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    OrderPayment_SubFragment target = this.target;
    // target is set to null on the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderSweepCodeRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
  }
}
