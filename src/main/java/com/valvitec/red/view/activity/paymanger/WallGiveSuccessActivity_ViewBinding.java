/*
 * Binds the amount TextView of WallGiveSuccessActivity from a root view and sends clicks on the
 * complete button to onViewClicked through a DebouncingOnClickListener. unbind clears the field
 * and the listener, and calling it twice throws IllegalStateException.
 */
package com.valvitec.red.view.activity.paymanger;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class WallGiveSuccessActivity_ViewBinding implements Unbinder {
  private WallGiveSuccessActivity target;

  private View completeView;

  public WallGiveSuccessActivity_ViewBinding(WallGiveSuccessActivity target) {
    // With no root view given, the window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public WallGiveSuccessActivity_ViewBinding(final WallGiveSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.installmentMoney = Utils.findRequiredViewAsType(source, R.id.installment_money, "field 'installmentMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    // Kept so unbind can detach the click listener.
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WallGiveSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes any later unbind call fail the check above.
    this.target = null;

    target.installmentMoney = null;

    completeView.setOnClickListener(null);
    completeView = null;
  }
}
