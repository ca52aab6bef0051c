/*
 * Connects Register_SubFragment's view fields and click handling to an inflated layout, and undoes
 * it. The constructor finds each required view by id, casts it, stores it in the fragment field
 * and sends clicks on the get-code, next and privacy views to onViewClicked through debouncing
 * listeners. The three clicked views are kept so unbind can detach their listeners; unbind also
 * nulls every bound field and can run only once.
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

public class Register_SubFragment_ViewBinding implements Unbinder {
  private Register_SubFragment target;

  /**
   * These three views are held only so unbind can remove their click listeners.
   */
  private View getCodeClickView;
  private View nextBtnClickView;
  private View selectTvClickView;

  public Register_SubFragment_ViewBinding(final Register_SubFragment target, View source) {
    this.target = target;

    View view;
    target.registerPhoneNumber = Utils.findRequiredViewAsType(source, R.id.register_phone_number, "field 'registerPhoneNumber'", EditText.class);
    target.registerCodeNumber = Utils.findRequiredViewAsType(source, R.id.register_code_number, "field 'registerCodeNumber'", EditText.class);
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.register_get_code, "field 'registerGetCode' and method 'onViewClicked'");
    target.registerGetCode = Utils.castView(view, R.id.register_get_code, "field 'registerGetCode'", TextView.class);
    getCodeClickView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, before the first
    // is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.registerPhoneNumberTwo = Utils.findRequiredViewAsType(source, R.id.register_phone_number_two, "field 'registerPhoneNumberTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_next_btn, "field 'registerNextBtn' and method 'onViewClicked'");
    target.registerNextBtn = Utils.castView(view, R.id.register_next_btn, "field 'registerNextBtn'", ImageView.class);
    nextBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.agreement_check = Utils.findRequiredViewAsType(source, R.id.agreement_check, "field 'agreement_check'", CheckBox.class);
    // register_select_tv has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.register_select_tv, "method 'onViewClicked'");
    selectTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    Register_SubFragment target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are why the fragment's callbacks check the views before touching them.
    target.registerPhoneNumber = null;
    target.registerCodeNumber = null;
    target.registerGetCode = null;
    target.registerPhoneNumberTwo = null;
    target.registerNextBtn = null;
    target.agreement_check = null;

    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    nextBtnClickView.setOnClickListener(null);
    nextBtnClickView = null;
    selectTvClickView.setOnClickListener(null);
    selectTvClickView = null;
  }
}
