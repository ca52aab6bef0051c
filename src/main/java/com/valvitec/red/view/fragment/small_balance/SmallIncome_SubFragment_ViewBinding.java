/*
 * Wires the RecyclerView, refresh layout and loading layout of SmallIncome_SubFragment from the
 * inflated view, and sets them to null on unbind.
 */
package com.valvitec.red.view.fragment.small_balance;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class SmallIncome_SubFragment_ViewBinding implements Unbinder {
  private SmallIncome_SubFragment target;

  /**
   * Each required lookup throws if its id is absent or if the view found has another type.
   */
  public SmallIncome_SubFragment_ViewBinding(SmallIncome_SubFragment target, View source) {
    this.target = target;

    target.smallIncomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.small_income_recycler_view, "field 'smallIncomeRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    SmallIncome_SubFragment target = this.target;
    // target is set to null on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smallIncomeRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
  }
}
