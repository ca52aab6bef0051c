/*
 * Binds OpenAcountSuccessActivity's four view fields and attaches debounced click listeners to
 * back_layout and btn_finish, both of which call onViewClicked. Each clickable view is found once,
 * cast to its field type and kept in a field, so unbind can remove its listener. unbind clears the
 * fields, removes both listeners, and throws if it is called a second time.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class OpenAcountSuccessActivity_ViewBinding implements Unbinder {
  private OpenAcountSuccessActivity target;

  /**
   * Back view, kept so unbind can remove its listener.
   */
  private View view7f0a00f7;

  /**
   * Finish button view, kept so unbind can remove its listener.
   */
  private View view7f0a014c;

  public OpenAcountSuccessActivity_ViewBinding(OpenAcountSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenAcountSuccessActivity_ViewBinding(final OpenAcountSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method and is used in the error if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    // castView fails with the given description if the view is not a RelativeLayout.
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", TextView.class);
    view7f0a014c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenAcountSuccessActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.titleRight = null;
    target.btnFinish = null;

    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    view7f0a014c.setOnClickListener(null);
    view7f0a014c = null;
  }
}
