/*
 * Binds the broadcast live type screen's title text and three status layouts into the activity,
 * and sends clicks on the back layout and the publish button to the activity's onViewClicked. The
 * constructor fills the fields and attaches the listeners. unbind reverses both and may run only
 * once per binding.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class BroadcastLiveTypeActivity_ViewBinding implements Unbinder {
  private BroadcastLiveTypeActivity target;

  /**
   * Kept after binding so unbind can detach the back layout's click listener.
   */
  private View view7f0a00f7;

  private View view7f0a0163;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public BroadcastLiveTypeActivity_ViewBinding(BroadcastLiveTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BroadcastLiveTypeActivity_ViewBinding(final BroadcastLiveTypeActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.broadcastLiveTypeUnderReview = Utils.findRequiredViewAsType(source, R.id.broadcast_live_type_under_review, "field 'broadcastLiveTypeUnderReview'", LinearLayout.class);
    target.broadcastLiveTypeAuditSuccessful = Utils.findRequiredViewAsType(source, R.id.broadcast_live_type_audit_successful, "field 'broadcastLiveTypeAuditSuccessful'", LinearLayout.class);
    target.broadcastLiveTypeSuditFailed = Utils.findRequiredViewAsType(source, R.id.broadcast_live_type_sudit_failed, "field 'broadcastLiveTypeSuditFailed'", LinearLayout.class);
    // findRequiredView throws if the id is not under source; the description string only goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view7f0a00f7 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onViewClicked'");
    view7f0a0163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BroadcastLiveTypeActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.broadcastLiveTypeUnderReview = null;
    target.broadcastLiveTypeAuditSuccessful = null;
    target.broadcastLiveTypeSuditFailed = null;

    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    view7f0a0163.setOnClickListener(null);
    view7f0a0163 = null;
  }
}
