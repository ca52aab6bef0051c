/*
 * Binds nine views of PartnerUpShopActivity's layout to the activity's same-named fields by id,
 * casting each to the field's type, and sets them back to null in unbind. It installs no
 * listeners, because the activity sets its own listeners in initUI.
 */
package com.valvitec.red.view.activity.paratner;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class PartnerUpShopActivity_ViewBinding implements Unbinder {
  private PartnerUpShopActivity target;

  public PartnerUpShopActivity_ViewBinding(PartnerUpShopActivity target) {
    // Looks views up from the decor view, so it must run after setContentView, as onCreate does
    // when it calls ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public PartnerUpShopActivity_ViewBinding(PartnerUpShopActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, at bind time, with the field name in
    // the message.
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
    PartnerUpShopActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
