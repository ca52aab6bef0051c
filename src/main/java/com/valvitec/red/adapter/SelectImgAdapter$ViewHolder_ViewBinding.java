/*
 * Butter Knife binding for SelectImgAdapter.ViewHolder. The constructor looks up the image and
 * clear-button views and casts them into the holder's fields, and unbind clears those fields
 * exactly once.
 */
package com.valvitec.red.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class SelectImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectImgAdapter.ViewHolder target;

  public SelectImgAdapter$ViewHolder_ViewBinding(SelectImgAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectImgAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.iv_clear = null;
  }
}
