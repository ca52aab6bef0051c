/*
 * Wires ScanPayActivity's layout views into its fields and routes taps on the back layout and the
 * pay button to its single onViewClicked handler, which therefore has to tell the two apart by
 * view id. The constructor performs every lookup at once, and unbind reverses that work by nulling
 * the fields and detaching both listeners.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.RoundImage.RoundedImageView;
import com.valvitec.red.widget.keyboardview.KeyboardViewPay;

public class ScanPayActivity_ViewBinding implements Unbinder {
  private ScanPayActivity target;

  /**
   * Kept only so unbind can detach this listener; the same view is also assigned to
   * target.backLayout.
   */
  private View view2131362039;

  private View view2131363651;

  public ScanPayActivity_ViewBinding(ScanPayActivity target) {
    // Searches from the window's decor view, so the activity must already have called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ScanPayActivity_ViewBinding(final ScanPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when back_layout
    // is absent from source, so a wrong layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    view2131362039 = view;
    // DebouncingOnClickListener ignores further taps until the main thread re-enables it, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", RoundedImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.rechargeMoney = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'rechargeMoney'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardViewPay.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    // lineView stays a plain View, so no type check is made.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onViewClicked'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", TextView.class);
    view2131363651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanPayActivity target = this.target;
    // A second unbind throws here, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.titleRight = null;
    target.shopImage = null;
    target.shopName = null;
    target.rechargeMoney = null;
    target.remark = null;
    target.keyboardView = null;
    target.ll = null;
    target.lineView = null;
    target.payBtn = null;

    view2131362039.setOnClickListener(null);
    view2131362039 = null;
    view2131363651.setOnClickListener(null);
    view2131363651 = null;
  }
}
