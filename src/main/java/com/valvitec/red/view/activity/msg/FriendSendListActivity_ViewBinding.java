/*
 * Connects FriendSendListActivity to its layout. The constructor looks up the RecyclerView into
 * the activity's field and attaches debounced click listeners to the back and title-right views,
 * and both listeners forward to onViewClicked. The single-argument constructor starts its search
 * at the window's decor view. unbind reverses this once by nulling the field and detaching the
 * listeners, and a second call throws.
 */
package com.valvitec.red.view.activity.msg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class FriendSendListActivity_ViewBinding implements Unbinder {
  private FriendSendListActivity target;

  /**
   * Kept so that unbind can detach the listener it set; the next field serves the same purpose.
   */
  private View view2131362676;

  private View view2131365113;

  public FriendSendListActivity_ViewBinding(FriendSendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendSendListActivity_ViewBinding(final FriendSendListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_left_back, "method 'onViewClicked'");
    view2131362676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onViewClicked'");
    view2131365113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendSendListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the IllegalStateException above instead of touching
    // released views.
    this.target = null;

    target.recyclerView = null;

    view2131362676.setOnClickListener(null);
    view2131362676 = null;
    view2131365113.setOnClickListener(null);
    view2131365113 = null;
  }
}
