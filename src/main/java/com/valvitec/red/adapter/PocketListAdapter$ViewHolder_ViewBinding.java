/*
 * Fills the four view fields of a PocketListAdapter.ViewHolder from a row's layout by id, and
 * clears them again in unbind. Each lookup requires the view to exist with the expected type, and
 * unbind may run only once.
 */
package com.valvitec.red.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.CircleImageView;

public class PocketListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private PocketListAdapter.ViewHolder target;

  public PocketListAdapter$ViewHolder_ViewBinding(PocketListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing or the view is not of
    // the given class, and the field text names the field in that message.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", CircleImageView.class);
    target.tv_info_title = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tv_info_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    PocketListAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding keeps no reference to the holder.
    this.target = null;

    target.iv_image = null;
    target.tv_info_title = null;
    target.tv_time = null;
    target.tv_money = null;
  }
}
