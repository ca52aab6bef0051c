/*
 * Connects ImSettingActivity's back button to its onViewClicked handler. The constructor finds the
 * view in the window's decor view, or in a given root, keeps it, and attaches a debounced click
 * listener. unbind detaches that listener and clears both references. It works once only: a second
 * call throws IllegalStateException.
 */
package com.valvitec.red.view.activity.msg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class ImSettingActivity_ViewBinding implements Unbinder {
  private ImSettingActivity target;

  private View view7f0a0374;

  public ImSettingActivity_ViewBinding(ImSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImSettingActivity_ViewBinding(final ImSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout without fl_left_back fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.fl_left_back, "method 'onViewClicked'");
    view7f0a0374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a0374.setOnClickListener(null);
    view7f0a0374 = null;
  }
}
