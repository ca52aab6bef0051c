/*
 * Binds the title and password views of VerifyPassWordActivity from a root view and sends
 * back-layout clicks to onViewClicked through a DebouncingOnClickListener. unbind clears those
 * fields and the listener, and calling it a second time throws IllegalStateException.
 */
package com.valvitec.red.view.activity.paymanger;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.pay.PlatPayPassView;

public class VerifyPassWordActivity_ViewBinding implements Unbinder {
  private VerifyPassWordActivity target;

  private View backLayoutView;

  public VerifyPassWordActivity_ViewBinding(VerifyPassWordActivity target) {
    // With no root view given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyPassWordActivity_ViewBinding(final VerifyPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.passwprd = Utils.findRequiredViewAsType(source, R.id.passwprd, "field 'passwprd'", PlatPayPassView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener again.
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail the null check above.
    this.target = null;

    target.titleText = null;
    target.passwprd = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
