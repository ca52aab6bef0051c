/*
 * Binds PlatformPassWordActivity's views by id from a root view into the activity's fields. It
 * also routes taps on four views (the password row, back, update and forget) to the one
 * onViewClicked handler, passing the tapped view. The constructor does every lookup and listener
 * hookup at once, and unbind undoes both, at most once per binding.
 */
package com.valvitec.red.view.activity.paymanger;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class PlatformPassWordActivity_ViewBinding implements Unbinder {
  private PlatformPassWordActivity target;
  /**
   * Kept only so unbind can remove each listener; of the four clickable views, only the password
   * row is also stored in an activity field.
   */
  private View view26;
  private View view16;
  private View view17;
  private View view18;

  public PlatformPassWordActivity_ViewBinding(PlatformPassWordActivity target) {
    // The window's decor view is the root, so ids are searched across all of the window's content.
    this(target, target.getWindow().getDecorView());
  }

  public PlatformPassWordActivity_ViewBinding(PlatformPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Throws if the id is absent; the description string appears only in that error message.
    view = Utils.findRequiredView(source, R.id.platform_pay_password, "field 'setPass' and method 'onViewClicked'");
    target.setPass = Utils.castView(view, R.id.platform_pay_password, "field 'setPass'", RelativeLayout.class);
    view26 = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.typePass = Utils.findRequiredViewAsType(source, R.id.platform_pay_password_type, "field 'typePass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.platform_pay_password_update, "method 'onViewClicked'");
    view17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.platform_pay_password_forget, "method 'onViewClicked'");
    view18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlatformPassWordActivity target = this.target;
    // Setting target to null first makes a second unbind fail here, before it can touch any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.setPass = null;
    target.typePass = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    view26.setOnClickListener(null);
    view26 = null;
    view16.setOnClickListener(null);
    view16 = null;
    view17.setOnClickListener(null);
    view17 = null;
    view18.setOnClickListener(null);
    view18 = null;
  }
}
