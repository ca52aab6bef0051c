/*
 * Fills and clears the three view fields of Supper_Income_Fragment. The constructor looks up each
 * view by id in the inflated layout and fails if it is missing or of the wrong type, while unbind
 * nulls the fields so the fragment stops referencing the views.
 */
package com.valvitec.red.view.fragment.supper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class Supper_Income_Fragment_ViewBinding implements Unbinder {
  private Supper_Income_Fragment target;

  public Supper_Income_Fragment_ViewBinding(Supper_Income_Fragment target, View source) {
    this.target = target;

    target.smallIncomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.small_income_recycler_view, "field 'smallIncomeRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    Supper_Income_Fragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smallIncomeRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
  }
}
