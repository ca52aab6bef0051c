/*
 * Binds FriendLinkActivity2's title-right ImageView and routes taps on it and on the back area to
 * onViewClicked, then undoes this in unbind. The one-argument constructor binds against the
 * window's decor view, and the two-argument constructor looks each view up, failing if it is
 * absent. Both click views are kept in fields so unbind can detach their listeners.
 */
package com.valvitec.red.view.activity.msg;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class FriendLinkActivity2_ViewBinding implements Unbinder {
  private FriendLinkActivity2 target;

  private View view7f0a0374;

  private View view7f0a0540;

  @UiThread
  public FriendLinkActivity2_ViewBinding(FriendLinkActivity2 target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendLinkActivity2_ViewBinding(final FriendLinkActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, so the layout must contain both ids.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'iv_title_right' and method 'onViewClicked'");
    target.iv_title_right = Utils.castView(view, R.id.iv_title_right, "field 'iv_title_right'", ImageView.class);
    view7f0a0540 = view;
    // Taps go through DebouncingOnClickListener to onViewClicked, which tells the two views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
  @CallSuper
  public void unbind() {
    FriendLinkActivity2 target = this.target;
    // target also serves as the bound flag. After the first unbind it is null, so a second call
    // throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_right = null;

    // The listeners are removed so these views stop calling into the activity once it is unbound.
    view7f0a0540.setOnClickListener(null);
    view7f0a0540 = null;
    view7f0a0374.setOnClickListener(null);
    view7f0a0374 = null;
  }
}
