/*
 * Fills the video row holder's image and text fields from the row view by id. Binding fails at
 * once if either view is missing or has the wrong type. unbind nulls both fields and can run only
 * once.
 */
package com.valvitec.red.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class ShopGoodVideoAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private ShopGoodVideoAdapter.HomeViewHolder target;

  public ShopGoodVideoAdapter$HomeViewHolder_ViewBinding(ShopGoodVideoAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopGoodVideoAdapter.HomeViewHolder target = this.target;
    // The first unbind nulls target, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.tv_text = null;
  }
}
