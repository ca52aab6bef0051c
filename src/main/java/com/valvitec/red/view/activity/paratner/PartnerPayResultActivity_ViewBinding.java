/*
 * Connects PartnerPayResultActivity's amount label and its success and failure blocks to views
 * under a root view, and routes both completion buttons to onViewClicked. The one-argument
 * constructor uses the window's decor view as the root, and a missing required id throws during
 * lookup.
 */
package com.valvitec.red.view.activity.paratner;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class PartnerPayResultActivity_ViewBinding implements Unbinder {
  private PartnerPayResultActivity target;

  /**
   * The completion buttons have no fields in the activity; these references exist only so unbind
   * can remove their listeners.
   */
  private View view2131364770;

  private View view2131365080;

  public PartnerPayResultActivity_ViewBinding(PartnerPayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartnerPayResultActivity_ViewBinding(final PartnerPayResultActivity target, View source) {
    this.target = target;

    View view;
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.ll_success = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'll_success'", LinearLayout.class);
    target.ll_fail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'll_fail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fail_comple, "method 'onViewClicked'");
    view2131364770 = view;
    // The debouncing listener ignores a repeat tap that lands before the first is handled, so
    // closing runs once for a quick burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_success_comple, "method 'onViewClicked'");
    view2131365080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartnerPayResultActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_amount = null;
    target.ll_success = null;
    target.ll_fail = null;

    view2131364770.setOnClickListener(null);
    view2131364770 = null;
    view2131365080.setOnClickListener(null);
    view2131365080 = null;
  }
}
