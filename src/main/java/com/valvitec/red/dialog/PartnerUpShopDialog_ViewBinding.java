/*
 * ButterKnife binding for PartnerUpShopDialog: the constructor looks up each @BindView field by
 * its id and stores the view on the target, and unbind clears them again.
 */
package com.valvitec.red.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class PartnerUpShopDialog_ViewBinding implements Unbinder {
  private PartnerUpShopDialog target;

  public PartnerUpShopDialog_ViewBinding(PartnerUpShopDialog target) {
    // Searches the window's decor view, so it only works after setContentView has installed the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PartnerUpShopDialog_ViewBinding(PartnerUpShopDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.et_shopname = Utils.findRequiredViewAsType(source, R.id.et_shopname, "field 'et_shopname'", EditText.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
  }

  @Override
  public void unbind() {
    PartnerUpShopDialog target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, then every view field is nulled so the screen no
    // longer holds its views through these fields.
    this.target = null;

    target.et_shopname = null;
    target.et_username = null;
    target.et_phone = null;
    target.tv_cancel = null;
    target.iv_image = null;
    target.et_address = null;
    target.tv_submit = null;
    target.iv_close = null;
    target.tv_area = null;
  }
}
