/*
 * Wires FriendSetMarkDescActivity to its layout by looking up the three EditText fields. It
 * attaches debounced click listeners to the back, add-image and right-title views, and each one
 * forwards the clicked view to onViewClicked, which dispatches on its id. The one-argument
 * constructor starts the lookup at the window's decor view. unbind can run only once: it nulls the
 * target and its fields and removes each listener.
 */
package com.valvitec.red.view.activity.msg;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class FriendSetMarkDescActivity_ViewBinding implements Unbinder {
  private FriendSetMarkDescActivity target;

  /**
   * Each of these three view fields holds a clicked view only so that unbind can remove its
   * listener and drop the reference.
   */
  private View view2131362676;

  private View view2131362678;

  private View view2131363238;

  public FriendSetMarkDescActivity_ViewBinding(FriendSetMarkDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendSetMarkDescActivity_ViewBinding(final FriendSetMarkDescActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has a different type,
    // so the layout and the field must stay in step.
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fl_left_back, "method 'onViewClicked'");
    view2131362676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_image, "method 'onViewClicked'");
    view2131363238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_right_layout, "method 'onViewClicked'");
    view2131362678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendSetMarkDescActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_reason = null;
    target.et_phone = null;
    target.et_desc = null;

    view2131362676.setOnClickListener(null);
    view2131362676 = null;
    view2131363238.setOnClickListener(null);
    view2131363238 = null;
    view2131362678.setOnClickListener(null);
    view2131362678 = null;
  }
}
