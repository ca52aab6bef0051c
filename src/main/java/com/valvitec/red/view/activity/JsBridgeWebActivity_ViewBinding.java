/*
 * Connects JsBridgeWebActivity to its layout. The views are found by id under a root view and
 * assigned to the activity's fields. Four views get debounced click listeners, all routed to
 * onViewClicked. unbind clears the fields and listeners and may run only once.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class JsBridgeWebActivity_ViewBinding implements Unbinder {
  private JsBridgeWebActivity target;

  private View backLayoutView;
  private View ivFinishView;
  private View moreView;
  private View rightControlView;

  public JsBridgeWebActivity_ViewBinding(JsBridgeWebActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  public JsBridgeWebActivity_ViewBinding(final JsBridgeWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    backLayoutView = view;
    // The debouncing listener drops clicks that come too quickly after an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", TextView.class);
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    // iv_more and right_control have no fields in the activity; their views are kept here only so
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_control, "method 'onViewClicked'");
    rightControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JsBridgeWebActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.ivFinish = null;
    target.toolbarTitle = null;
    target.mLinearLayout = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // classes.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    rightControlView.setOnClickListener(null);
    rightControlView = null;
  }
}
