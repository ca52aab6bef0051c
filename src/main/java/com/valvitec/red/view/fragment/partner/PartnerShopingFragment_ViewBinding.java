/*
 * Wires PartnerShopingFragment to its layout: the constructor finds the total text, list, refresh
 * layout and loading layout and assigns each to the target, then sends ok-button clicks to
 * target.onViewClicked through a debouncing listener. unbind reverses this by nulling those fields
 * and removing the listener; a second call throws since target is already null.
 */
package com.valvitec.red.view.fragment.partner;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class PartnerShopingFragment_ViewBinding implements Unbinder {
  private PartnerShopingFragment target;

  /**
   * Keeps the ok button so unbind can remove its click listener.
   */
  private View view2131364929;

  public PartnerShopingFragment_ViewBinding(final PartnerShopingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message.
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view2131364929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartnerShopingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total_num = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;

    view2131364929.setOnClickListener(null);
    view2131364929 = null;
  }
}
