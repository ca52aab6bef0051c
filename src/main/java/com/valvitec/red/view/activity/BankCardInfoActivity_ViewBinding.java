/*
 * Finds BankCardInfoActivity's seven annotated views under a root view, casts each one to its
 * field type and stores it on the activity. Clicks on back_layout and bind_card go to
 * onViewClicked through debouncing listeners, which drop a click that follows too soon after
 * another. The two clickable views are also kept in view2131362039 and view2131362062 so that
 * unbind can detach their listeners. unbind clears every field and both references, and may run
 * only once.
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

public class BankCardInfoActivity_ViewBinding implements Unbinder {
  private BankCardInfoActivity target;

  private View view2131362039;

  private View view2131362062;

  public BankCardInfoActivity_ViewBinding(BankCardInfoActivity target) {
    // With no root given, the window's decor view is searched, so the content view has to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public BankCardInfoActivity_ViewBinding(final BankCardInfoActivity target, View source) {
    this.target = target;

    View view;
    // back_layout is both a field and a click target, so it is found once and then cast, rather
    // than looked up twice.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    view2131362039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.bankType = Utils.findRequiredViewAsType(source, R.id.bank_type, "field 'bankType'", EditText.class);
    target.bankCardType = Utils.findRequiredViewAsType(source, R.id.bank_card_type, "field 'bankCardType'", EditText.class);
    target.bankPhone = Utils.findRequiredViewAsType(source, R.id.bank_phone, "field 'bankPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_card, "field 'bindCard' and method 'onViewClicked'");
    target.bindCard = Utils.castView(view, R.id.bind_card, "field 'bindCard'", TextView.class);
    view2131362062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankCardInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.titleRight = null;
    target.bankType = null;
    target.bankCardType = null;
    target.bankPhone = null;
    target.bindCard = null;

    view2131362039.setOnClickListener(null);
    view2131362039 = null;
    view2131362062.setOnClickListener(null);
    view2131362062 = null;
  }
}
