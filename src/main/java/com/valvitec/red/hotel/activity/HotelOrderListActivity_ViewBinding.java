/*
 * Binds the order list's RecyclerView, refresh layout and loading layout to fields of
 * HotelOrderListActivity, and routes the back view's clicks to onBack(). Each lookup throws if the
 * id is missing or the type differs, so the layout must be set first. unbind() clears those fields
 * and the back listener, and throws if it is called twice.
 */
package com.valvitec.red.hotel.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class HotelOrderListActivity_ViewBinding implements Unbinder {
  private HotelOrderListActivity target;

  /**
   * The back view has no activity field, so it is kept here only so that unbind() can remove its
   * listener.
   */
  private View viewBack;

  public HotelOrderListActivity_ViewBinding(HotelOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HotelOrderListActivity_ViewBinding(final HotelOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_hotel_order_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_hotel_order_list_back, "method 'onBack'");
    viewBack = view;
    // Debounced, so a fast double tap calls onBack(), and with it finish(), only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    HotelOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind() is rejected by the check above.
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.loadingLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
