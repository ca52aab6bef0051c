/*
 * ButterKnife binding for PassWordActivity. The constructor looks up the title and password views
 * and routes back_layout clicks through a DebouncingOnClickListener to onViewClicked. unbind later
 * clears all of them.
 */
package com.valvitec.red.view.activity.paymanger;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.pay.PlatPayPassView;

public class PassWordActivity_ViewBinding implements Unbinder {
  private PassWordActivity target;

  private View view2131362039;

  public PassWordActivity_ViewBinding(PassWordActivity target) {
    // With no explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PassWordActivity_ViewBinding(final PassWordActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.passwprd = Utils.findRequiredViewAsType(source, R.id.passwprd, "field 'passwprd'", PlatPayPassView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view2131362039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PassWordActivity target = this.target;
    // Unbinding is allowed once; target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.passwprd = null;

    // The listener is detached before the reference is dropped, so the view no longer holds the
    // activity.
    view2131362039.setOnClickListener(null);
    view2131362039 = null;
  }
}
