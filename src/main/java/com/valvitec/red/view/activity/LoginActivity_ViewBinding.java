/*
 * Binds LoginActivity's views for ButterKnife. The constructor finds each required view in source
 * by id, stores it in the activity's fields, and routes clicks on login_back, login_rl and
 * register_rl to onViewClicked. The three clicked views are kept here so unbind can detach their
 * listeners; unbind then nulls the activity's fields and may run only once.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginBackView;
  private View loginRlView;
  private View registerRlView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, lookups search the whole window through its decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginView = Utils.findRequiredView(source, R.id.login_view, "field 'loginView'");
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
    target.registerView = Utils.findRequiredView(source, R.id.register_view, "field 'registerView'");
    target.registerTv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'registerTv'", TextView.class);
    target.loginVp = Utils.findRequiredViewAsType(source, R.id.login_vp, "field 'loginVp'", ViewPager.class);
    // findRequiredView throws if the id is absent, and the description string names the member
    // that needed it in that error.
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onViewClicked'");
    loginBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_rl, "method 'onViewClicked'");
    loginRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_rl, "method 'onViewClicked'");
    registerRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind hits this check because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginView = null;
    target.loginTv = null;
    target.registerView = null;
    target.registerTv = null;
    target.loginVp = null;

    // Listeners are removed from the views themselves so the views no longer reference the
    // activity through them.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    loginRlView.setOnClickListener(null);
    loginRlView = null;
    registerRlView.setOnClickListener(null);
    registerRlView = null;
  }
}
