/*
 * Binds the back control and the content text view of PrivacyPolicyActivity, and forwards back
 * clicks to its onViewClicked method. The back view is stored twice, once in the activity's field
 * and once here, so unbind() can remove the click listener. unbind() nulls the target reference
 * first, which makes a repeated call throw.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  private View view2131362050;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    // Uses the window's decor view as the search root, so this form must be called after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyPolicyActivity_ViewBinding(final PrivacyPolicyActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view untyped first because it is used both as the ppBack field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.pp_back, "field 'ppBack' and method 'onViewClicked'");
    target.ppBack = Utils.castView(view, R.id.pp_back, "field 'ppBack'", RelativeLayout.class);
    view2131362050 = view;
    // Clicks are debounced and then forwarded to the activity's shared onViewClicked handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ppContentTv = Utils.findRequiredViewAsType(source, R.id.pp_content_tv, "field 'ppContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ppBack = null;
    target.ppContentTv = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view2131362050.setOnClickListener(null);
    view2131362050 = null;
  }
}
