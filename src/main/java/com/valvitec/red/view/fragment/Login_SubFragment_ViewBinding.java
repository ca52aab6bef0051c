/*
 * Binds the fragment's layout views to its fields and routes taps on the code button, the login
 * button and the privacy-policy text to onViewClicked. The constructor looks up each view by id
 * and fails if one is missing or of the wrong type. It keeps the clickable views so unbind can
 * detach their listeners and null every field it set.
 */
package com.valvitec.red.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class Login_SubFragment_ViewBinding implements Unbinder {
  private Login_SubFragment target;

  /**
   * Held only so unbind can remove the click listeners installed here.
   */
  private View loginGetCodeClickView;
  private View loginBtnClickView;
  private View protocolClickView;

  public Login_SubFragment_ViewBinding(Login_SubFragment target, View source) {
    this.target = target;

    View view;
    target.loginPhoneNumber = Utils.findRequiredViewAsType(source, R.id.login_phone_number, "field 'loginPhoneNumber'", EditText.class);
    target.loginCodeNumber = Utils.findRequiredViewAsType(source, R.id.login_code_number, "field 'loginCodeNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_get_code, "field 'loginGetCode' and method 'onViewClicked'");
    target.loginGetCode = Utils.castView(view, R.id.login_get_code, "field 'loginGetCode'", TextView.class);
    loginGetCodeClickView = view;
    // DebouncingOnClickListener ignores further clicks until a posted re-enable has run on the
    // main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", ImageView.class);
    loginBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.agreement_check = Utils.findRequiredViewAsType(source, R.id.agreement_check, "field 'agreement_check'", CheckBox.class);
    // tv_protocol is looked up only for its click; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    protocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Login_SubFragment target = this.target;
    // A second call throws IllegalStateException, so unbind may run only once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the fragment's view fields stay null until onCreateView binds again.
    target.loginPhoneNumber = null;
    target.loginCodeNumber = null;
    target.loginGetCode = null;
    target.loginBtn = null;
    target.agreement_check = null;

    // Listeners are removed from the views themselves, so a view that outlives the binding no
    // longer calls back into the fragment.
    loginGetCodeClickView.setOnClickListener(null);
    loginGetCodeClickView = null;
    loginBtnClickView.setOnClickListener(null);
    loginBtnClickView = null;
    protocolClickView.setOnClickListener(null);
    protocolClickView = null;
  }
}
