/*
 * Connects RechargeItemAdapter.ViewHolder's two fields to views in its row, which is the work
 * ButterKnife.bind triggers in that holder's constructor. The constructor looks up tv_money and
 * view_bg in the source view. unbind later sets both fields back to null.
 */
package com.valvitec.red.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class RechargeItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeItemAdapter.ViewHolder target;

  @UiThread
  public RechargeItemAdapter$ViewHolder_ViewBinding(RechargeItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequired lookups throw if the id is missing from the layout or the view
    // has the wrong type; the quoted field name appears in that error.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeItemAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call fail here instead of doing the work twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.view_bg = null;
  }
}
