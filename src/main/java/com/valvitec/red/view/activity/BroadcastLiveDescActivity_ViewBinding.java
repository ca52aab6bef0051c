/*
 * Binds the rules screen's title text and sends taps on the back bar to onViewClicked. unbind
 * clears both and may run only once.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class BroadcastLiveDescActivity_ViewBinding implements Unbinder {
  private BroadcastLiveDescActivity target;

  /**
   * Kept only so unbind can detach the back bar's listener.
   */
  private View backLayoutView;

  public BroadcastLiveDescActivity_ViewBinding(BroadcastLiveDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BroadcastLiveDescActivity_ViewBinding(final BroadcastLiveDescActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The back bar is a click target with no activity field; findRequiredView throws if the layout
    // lacks it.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BroadcastLiveDescActivity target = this.target;
    // A second unbind fails here instead of touching the listener view that was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
