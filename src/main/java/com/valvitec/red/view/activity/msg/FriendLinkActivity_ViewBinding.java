/*
 * Binds FriendLinkActivity's title-right icon, RecyclerView and IndexBar, and routes taps on the
 * title-right icon and the back area to onViewClicked. Each lookup in the two-argument constructor
 * throws if the view is missing or of the wrong type. unbind clears the three activity fields and
 * the two stored click views, and it may run only once.
 */
package com.valvitec.red.view.activity.msg;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.im.IndexBar.widget.IndexBar;

public class FriendLinkActivity_ViewBinding implements Unbinder {
  private FriendLinkActivity target;

  private View view7f0a0540;

  private View view7f0a0374;

  @UiThread
  public FriendLinkActivity_ViewBinding(FriendLinkActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendLinkActivity_ViewBinding(final FriendLinkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'iv_title_right' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is stored in the activity
    // field.
    target.iv_title_right = Utils.castView(view, R.id.iv_title_right, "field 'iv_title_right'", ImageView.class);
    view7f0a0540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound as fields only, with no click handling.
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'homeRecyclerView'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    // The back area has no activity field; view7f0a0374 is the only reference kept to it, for
    // unbind.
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
    FriendLinkActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_right = null;
    target.homeRecyclerView = null;
    target.indexBar = null;

    // The stored view fields are needed here because the listeners were set on those views, and
    // the back area is not reachable through the activity.
    view7f0a0540.setOnClickListener(null);
    view7f0a0540 = null;
    view7f0a0374.setOnClickListener(null);
    view7f0a0374 = null;
  }
}
