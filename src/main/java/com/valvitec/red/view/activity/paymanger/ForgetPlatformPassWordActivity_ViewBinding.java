/*
 * Connects ForgetPlatformPassWordActivity to its layout: each annotated field is looked up by id
 * under a root view and cast to its declared type, and the back, submit and code-button views get
 * listeners that forward to onViewClicked. unbind reverses all of it once, nulling the fields and
 * detaching the listeners.
 */
package com.valvitec.red.view.activity.paymanger;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class ForgetPlatformPassWordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that bindings were cleared.
   */
  private ForgetPlatformPassWordActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View backLayoutView;
  private View authenticationBtnView;
  private View forgetGetcodeView;

  public ForgetPlatformPassWordActivity_ViewBinding(ForgetPlatformPassWordActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPlatformPassWordActivity_ViewBinding(final ForgetPlatformPassWordActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description string names the field and method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    backLayoutView = view;
    // Filters rapid repeat taps before forwarding the view to onViewClicked, which switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds and casts in one step, failing with the field name if the view is missing or of
    // another type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.titleRightAdd = Utils.findRequiredViewAsType(source, R.id.title_right_add, "field 'titleRightAdd'", RelativeLayout.class);
    target.iconPay = Utils.findRequiredViewAsType(source, R.id.icon_pay, "field 'iconPay'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    target.titleRightPayment = Utils.findRequiredViewAsType(source, R.id.title_right_payment, "field 'titleRightPayment'", RelativeLayout.class);
    target.forgetNumberTv = Utils.findRequiredViewAsType(source, R.id.forget_number_tv, "field 'forgetNumberTv'", TextView.class);
    target.forgetNumberEt = Utils.findRequiredViewAsType(source, R.id.forget_number_et, "field 'forgetNumberEt'", EditText.class);
    target.forgetNumberTv1 = Utils.findRequiredViewAsType(source, R.id.forget_number_tv1, "field 'forgetNumberTv1'", TextView.class);
    target.forgetNumberEt1 = Utils.findRequiredViewAsType(source, R.id.forget_number_et1, "field 'forgetNumberEt1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.authentication_btn, "field 'authenticationBtn' and method 'onViewClicked'");
    target.authenticationBtn = Utils.castView(view, R.id.authentication_btn, "field 'authenticationBtn'", TextView.class);
    authenticationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_getcode, "field 'forgetGetcode' and method 'onViewClicked'");
    target.forgetGetcode = Utils.castView(view, R.id.forget_getcode, "field 'forgetGetcode'", TextView.class);
    forgetGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPlatformPassWordActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.titleRight = null;
    target.titleRightAdd = null;
    target.iconPay = null;
    target.titleRightText = null;
    target.titleRightPayment = null;
    target.forgetNumberTv = null;
    target.forgetNumberEt = null;
    target.forgetNumberTv1 = null;
    target.forgetNumberEt1 = null;
    target.authenticationBtn = null;
    target.forgetGetcode = null;

    // Detaching listeners stops the views from holding the activity through the anonymous
    // listeners.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    authenticationBtnView.setOnClickListener(null);
    authenticationBtnView = null;
    forgetGetcodeView.setOnClickListener(null);
    forgetGetcodeView = null;
  }
}
