/*
 * Wires UpDatePhoneActivity to its layout. Each required view is found by id, cast to its field
 * type and stored on the activity. Four of them also get debounced click listeners that call
 * onViewClicked. The clickable views are kept in fields here so unbind can detach their listeners
 * after clearing the activity's references.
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

public class UpDatePhoneActivity_ViewBinding implements Unbinder {
  private UpDatePhoneActivity target;

  private View backLayoutView;

  private View updateOldCodeNumberView;

  private View updateOldGetCodeView;

  private View updateOldBtnView;

  public UpDatePhoneActivity_ViewBinding(UpDatePhoneActivity target) {
    // Searches from the window's decor view, so setContentView must already have run, as it does
    // in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public UpDatePhoneActivity_ViewBinding(final UpDatePhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the message string names both the field
    // and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    // castView checks the found view against the declared RelativeLayout type before the field
    // receives it.
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.oldPhone = Utils.findRequiredViewAsType(source, R.id.update_old_phone, "field 'oldPhone'", EditText.class);
    // The code input is also bound for clicks. Its taps reach onViewClicked, which has no case for
    // this id.
    view = Utils.findRequiredView(source, R.id.update_old_code_number, "field 'updateOldCodeNumber' and method 'onViewClicked'");
    target.updateOldCodeNumber = Utils.castView(view, R.id.update_old_code_number, "field 'updateOldCodeNumber'", EditText.class);
    updateOldCodeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_old_get_code, "field 'updateOldGetCode' and method 'onViewClicked'");
    target.updateOldGetCode = Utils.castView(view, R.id.update_old_get_code, "field 'updateOldGetCode'", TextView.class);
    updateOldGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_old_btn_submit, "field 'updateOldBtn' and method 'onViewClicked'");
    target.updateOldBtn = Utils.castView(view, R.id.update_old_btn_submit, "field 'updateOldBtn'", TextView.class);
    updateOldBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpDatePhoneActivity target = this.target;
    // A null target means unbind already ran, and repeating it throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.oldPhone = null;
    target.updateOldCodeNumber = null;
    target.updateOldGetCode = null;
    target.updateOldBtn = null;

    // Listeners are removed from the kept view references, since the activity's fields were nulled
    // just above. Nulling the references afterwards drops the last holds this object has on the
    // views.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    updateOldCodeNumberView.setOnClickListener(null);
    updateOldCodeNumberView = null;
    updateOldGetCodeView.setOnClickListener(null);
    updateOldGetCodeView = null;
    updateOldBtnView.setOnClickListener(null);
    updateOldBtnView = null;
  }
}
