/*
 * Binds the SmsAuthActivity layout's views to the activity's fields and routes clicks on
 * back_layout and finish to its onViewClicked. unbind clears both the fields and those two
 * listeners. Each lookup throws, naming the field, if a required view is absent or of the wrong
 * type.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class SmsAuthActivity_ViewBinding implements Unbinder {
  private SmsAuthActivity target;

  private View view7f080064;

  private View view7f080138;

  @UiThread
  public SmsAuthActivity_ViewBinding(SmsAuthActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsAuthActivity_ViewBinding(final SmsAuthActivity target, View source) {
    this.target = target;

    View view;
    // backLayout and finish are each both a field and a click source. Each is found untyped, cast,
    // and kept raw here for later listener removal.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    view7f080064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.loginCodeNumber = Utils.findRequiredViewAsType(source, R.id.login_code_number, "field 'loginCodeNumber'", EditText.class);
    // GetCode gets no listener here. Its clickability and text are managed by the activity's
    // countdown.
    target.GetCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'GetCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", TextView.class);
    view7f080138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsAuthActivity target = this.target;
    // The first unbind nulls target, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.titleRight = null;
    target.loginCodeNumber = null;
    target.GetCode = null;
    target.finish = null;

    // Removing the listeners drops the anonymous classes' references back to the activity.
    view7f080064.setOnClickListener(null);
    view7f080064 = null;
    view7f080138.setOnClickListener(null);
    view7f080138 = null;
  }
}
