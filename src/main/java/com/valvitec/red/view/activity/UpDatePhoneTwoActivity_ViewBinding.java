/*
 * Connects five fields of UpDatePhoneTwoActivity to its views and sends taps on three views to its
 * single onViewClicked, which must tell them apart by view id. The get-code and submit views serve
 * twice, as fields and as click targets, so each is found once and then cast. unbind reverses all
 * of this and may run only once.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

/**
 * Binds the fields of UpDatePhoneTwoActivity and routes taps on the back, get-code and submit
 * views to onViewClicked.
 */
public class UpDatePhoneTwoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a second unbind sees null and throws.
   */
  private UpDatePhoneTwoActivity target;

  private View backLayoutView;

  private View updateNewGetCodeView;

  private View updateBtnView;

  public UpDatePhoneTwoActivity_ViewBinding(UpDatePhoneTwoActivity target) {
    // The activity's decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public UpDatePhoneTwoActivity_ViewBinding(final UpDatePhoneTwoActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.updateNewPhone = Utils.findRequiredViewAsType(source, R.id.update_new_phone, "field 'updateNewPhone'", EditText.class);
    target.updateNewCodeNumber = Utils.findRequiredViewAsType(source, R.id.update_new_code_number, "field 'updateNewCodeNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names both uses, so a missing view's error says which field and which
    // handler needed it.
    view = Utils.findRequiredView(source, R.id.update_new_get_code, "field 'updateNewGetCode' and method 'onViewClicked'");
    // castView throws if the view is not a TextView, so the field and the click target are always
    // one and the same view object.
    target.updateNewGetCode = Utils.castView(view, R.id.update_new_get_code, "field 'updateNewGetCode'", TextView.class);
    updateNewGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_new_btn_submit, "field 'updateBtn' and method 'onViewClicked'");
    target.updateBtn = Utils.castView(view, R.id.update_new_btn_submit, "field 'updateBtn'", TextView.class);
    updateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpDatePhoneTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.updateNewPhone = null;
    target.updateNewCodeNumber = null;
    target.updateNewGetCode = null;
    target.updateBtn = null;

    // Detaches all three listeners, each of which captures the activity, before the view
    // references are dropped.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    updateNewGetCodeView.setOnClickListener(null);
    updateNewGetCodeView = null;
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
  }
}
