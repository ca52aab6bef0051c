/*
 * Connects PartnerClassTypePayActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id and assigns it to the matching field, and it gives the
 * eight clickable views listeners that forward to onViewClicked. unbind reverses this by nulling
 * the fields and removing those listeners, and it may be called only once.
 */
package com.valvitec.red.view.activity.paratner;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.PwdEditText;

public class PartnerClassTypePayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private PartnerClassTypePayActivity target;

  /**
   * Each view field here keeps a clickable view only so unbind can remove its listener; the
   * assignments in the constructor show which id each one holds.
   */
  private View view7f0a00f7;

  private View view7f0a01dd;

  private View view7f0a05aa;

  private View view7f0a0c78;

  private View view7f0a04f3;

  private View view7f0a0d1a;

  private View view7f0a0c52;

  private View view7f0a0c6d;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  public PartnerClassTypePayActivity_ViewBinding(PartnerClassTypePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartnerClassTypePayActivity_ViewBinding(final PartnerClassTypePayActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message. A layout missing any of these ids therefore fails at bind time rather
    // than later.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_class_type = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tv_class_type'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.btn_weizhi_pay = Utils.findRequiredViewAsType(source, R.id.btn_weizhi_pay, "field 'btn_weizhi_pay'", ImageView.class);
    // A view that is both a field and a click target is found once, cast to the field type, stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_weizhi_bank, "field 'tv_weizhi_bank' and method 'onViewClicked'");
    target.tv_weizhi_bank = Utils.castView(view, R.id.tv_weizhi_bank, "field 'tv_weizhi_bank'", TextView.class);
    view7f0a0d1a = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so rapid double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btn_ali_pay = Utils.findRequiredViewAsType(source, R.id.btn_ali_pay, "field 'btn_ali_pay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    view7f0a0c52 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_pass_view = Utils.findRequiredViewAsType(source, R.id.layout_pass_view, "field 'layout_pass_view'", ConstraintLayout.class);
    target.pwd_edit_text = Utils.findRequiredViewAsType(source, R.id.pwd_edit_text, "field 'pwd_edit_text'", PwdEditText.class);
    target.tv_code_error = Utils.findRequiredViewAsType(source, R.id.tv_code_error, "field 'tv_code_error'", TextView.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view7f0a04f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_balance_no_tip = Utils.findRequiredViewAsType(source, R.id.tv_balance_no_tip, "field 'tv_balance_no_tip'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // These four views are click targets only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_weizhi_pay, "method 'onViewClicked'");
    view7f0a01dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali_pay, "method 'onViewClicked'");
    view7f0a05aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    view7f0a0c6d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    view7f0a0c78 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartnerClassTypePayActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleText = null;
    target.tv_class_type = null;
    target.tv_money = null;
    target.btn_weizhi_pay = null;
    target.tv_weizhi_bank = null;
    target.btn_ali_pay = null;
    target.tv_pay = null;
    target.layout_pass_view = null;
    target.pwd_edit_text = null;
    target.tv_code_error = null;
    target.tv_order_money = null;
    target.iv_close = null;
    target.tv_balance = null;
    target.tv_balance_no_tip = null;
    target.checkbox = null;

    // Each stored view loses its listener and is released, so no click reaches the activity after
    // unbind.
    view7f0a0d1a.setOnClickListener(null);
    view7f0a0d1a = null;
    view7f0a0c52.setOnClickListener(null);
    view7f0a0c52 = null;
    view7f0a04f3.setOnClickListener(null);
    view7f0a04f3 = null;
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    view7f0a01dd.setOnClickListener(null);
    view7f0a01dd = null;
    view7f0a05aa.setOnClickListener(null);
    view7f0a05aa = null;
    view7f0a0c6d.setOnClickListener(null);
    view7f0a0c6d = null;
    view7f0a0c78.setOnClickListener(null);
    view7f0a0c78 = null;
  }
}
