/*
 * Connects MyQrCodeActivity's five display fields to views in its layout and routes back_layout
 * clicks to onViewClicked through a debouncing listener. The one-argument constructor searches the
 * activity's window decor view. unbind nulls the fields and the target and removes the listener,
 * and it may run only once.
 */
package com.valvitec.red.view.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.RoundImage.RoundedImageView;

public class MyQrCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which marks the binding as cleared.
   */
  private MyQrCodeActivity target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View view2131165735;

  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyQrCodeActivity_ViewBinding(final MyQrCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing from the layout or the
    // view cannot be cast to the declared type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The avatar view must be a RoundedImageView, matching the field type in the activity.
    target.iv_user_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_user_avatar'", RoundedImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    // back_layout is bound only for its click, so it gets no field in the activity.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view2131165735 = view;
    // The debouncing listener ignores a click that follows right after another, so exit is not
    // triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyQrCodeActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.iv_user_avatar = null;
    target.tv_user_name = null;
    target.tv_user_phone = null;
    target.iv_qrcode = null;

    // Removing the listener drops the anonymous class holding the activity before the view
    // reference is cleared.
    view2131165735.setOnClickListener(null);
    view2131165735 = null;
  }
}
