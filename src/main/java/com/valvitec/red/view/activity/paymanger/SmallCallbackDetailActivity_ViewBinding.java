/*
 * Finds the detail screen's four text views in a root view, stores them in the activity's fields,
 * and sends back-layout taps to its onClick. The one-argument constructor uses the window's decor
 * view as that root. unbind may run only once: it clears those fields and removes the back
 * listener.
 */
package com.valvitec.red.view.activity.paymanger;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class SmallCallbackDetailActivity_ViewBinding implements Unbinder {
  private SmallCallbackDetailActivity target;

  /**
   * Kept only so that unbind can remove the back layout's listener.
   */
  private View view2131362039;

  public SmallCallbackDetailActivity_ViewBinding(SmallCallbackDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmallCallbackDetailActivity_ViewBinding(final SmallCallbackDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // The back layout is looked up only to attach a listener; it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    view2131362039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmallCallbackDetailActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tv_money = null;
    target.tv_time = null;
    target.tv_type = null;

    // Removing the listener drops its hold on the activity.
    view2131362039.setOnClickListener(null);
    view2131362039 = null;
  }
}
