/*
 * Connects CancelAccountActivity's fields and click handlers to views in its layout. The
 * one-argument constructor searches the activity's window decor view, and the two-argument
 * constructor fills titleText, tv_content and tv_agree. It then attaches debouncing listeners to
 * tv_agree and back_layout, and both route to onViewClicked. unbind clears the fields, listeners
 * and stored views, and may run only once per binding.
 */
package com.valvitec.red.view.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CancelAccountActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131165735;

  private View view2131166210;

  public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // tv_agree is looked up once and serves both as the bound field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tv_agree' and method 'onViewClicked'");
    target.tv_agree = Utils.castView(view, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    view2131166210 = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // does not start verification twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_layout has no field in the activity, so it is only kept locally for removing its
    // listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view2131165735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelAccountActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tv_content = null;
    target.tv_agree = null;

    // Removing the listeners drops the anonymous classes that hold the activity, and the stored
    // view references are then cleared.
    view2131166210.setOnClickListener(null);
    view2131166210 = null;
    view2131165735.setOnClickListener(null);
    view2131165735 = null;
  }
}
