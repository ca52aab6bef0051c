/*
 * Wires MessageFragment to its layout. The constructor looks up both title icons and the search
 * container, stores the title icon and container on the target, and sends clicks on both icons to
 * target.onClick through debouncing listeners. unbind nulls those fields and removes both
 * listeners; a second call throws because target is already cleared.
 */
package com.valvitec.red.view.fragment.msg;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * The two view fields keep the clicked icons so unbind can detach their listeners.
   */
  private View view2131363136;

  private View view2131363135;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the description to name the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'iv_title_right' and method 'onClick'");
    target.iv_title_right = Utils.castView(view, R.id.iv_title_right, "field 'iv_title_right'", ImageView.class);
    view2131363136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.conversation_search_layout, "field 'searchLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_add_friend, "method 'onClick'");
    view2131363135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_right = null;
    target.searchLayout = null;

    view2131363136.setOnClickListener(null);
    view2131363136 = null;
    view2131363135.setOnClickListener(null);
    view2131363135 = null;
  }
}
