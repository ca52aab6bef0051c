/*
 * Wires an overdue-bill row holder to its two text views. The constructor looks each one up by id
 * in the row and stores it in the holder, and unbind nulls both fields and the target. A second
 * unbind throws IllegalStateException because the target is already cleared.
 */
package com.valvitec.red.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class BillOverdueAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BillOverdueAdapter.ViewHolder target;

  public BillOverdueAdapter$ViewHolder_ViewBinding(BillOverdueAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemOverdueDate = Utils.findRequiredViewAsType(source, R.id.item_overdue_date, "field 'itemOverdueDate'", TextView.class);
    target.itemOverdueMoney = Utils.findRequiredViewAsType(source, R.id.item_overdue_money, "field 'itemOverdueMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    BillOverdueAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOverdueDate = null;
    target.itemOverdueMoney = null;
  }
}
