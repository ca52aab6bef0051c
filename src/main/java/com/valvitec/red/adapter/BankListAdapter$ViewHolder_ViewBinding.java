/*
 * Wires a bank-list row holder to its views. The constructor looks up each view by id in the row
 * and stores it in the holder's fields, and unbind clears them again. The two must run in that
 * order, and unbind can run only once for each binding.
 */
package com.valvitec.red.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class BankListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankListAdapter.ViewHolder target;

  public BankListAdapter$ViewHolder_ViewBinding(BankListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a row layout missing one of these ids fails
    // here with that name instead of leaving a null field.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.couponImage = Utils.findRequiredViewAsType(source, R.id.coupon_image, "field 'couponImage'", ImageView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.bankNumber = Utils.findRequiredViewAsType(source, R.id.bank_number, "field 'bankNumber'", TextView.class);
    target.bankLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout, "field 'bankLayout'", RelativeLayout.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_bank_edit, "field 'iv_edit'", ImageView.class);
  }

  @Override
  public void unbind() {
    BankListAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineView = null;
    target.couponImage = null;
    target.bankName = null;
    target.bankNumber = null;
    target.bankLayout = null;
    target.iv_edit = null;
  }
}
