/*
 * Connects RedEnvelopeDetailAdapter.ViewHolder's four fields to views in its row, which is the
 * work ButterKnife.bind triggers in that holder's constructor. The constructor fills the head
 * image, title, date and amount fields. unbind clears the same four fields.
 */
package com.valvitec.red.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.CircleImageView;

public class RedEnvelopeDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedEnvelopeDetailAdapter.ViewHolder target;

  @UiThread
  public RedEnvelopeDetailAdapter$ViewHolder_ViewBinding(RedEnvelopeDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or the view is not of the
    // expected class, so a layout mismatch fails when the holder is built, not later during a
    // bind.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.itemRedTitle = Utils.findRequiredViewAsType(source, R.id.item_red_title, "field 'itemRedTitle'", TextView.class);
    target.itemRedDate = Utils.findRequiredViewAsType(source, R.id.item_red_date, "field 'itemRedDate'", TextView.class);
    target.itemDugRedMoney = Utils.findRequiredViewAsType(source, R.id.item_dug_red_money, "field 'itemDugRedMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopeDetailAdapter.ViewHolder target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind fails here instead
    // of running again on the same holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.itemRedTitle = null;
    target.itemRedDate = null;
    target.itemDugRedMoney = null;
  }
}
