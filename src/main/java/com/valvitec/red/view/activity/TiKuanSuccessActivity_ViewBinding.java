/*
 * Binds the payout success screen to its activity. It looks up the installment money text view and
 * stores it in the activity's field. Taps on the complete view go through a debouncing listener to
 * onViewClicked. unbind clears both, and a second call throws.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class TiKuanSuccessActivity_ViewBinding implements Unbinder {
  private TiKuanSuccessActivity target;

  private View tvCompleteView;

  public TiKuanSuccessActivity_ViewBinding(TiKuanSuccessActivity target) {
    // Uses the window's decor view as the root for every id lookup, so the activity's content view
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TiKuanSuccessActivity_ViewBinding(final TiKuanSuccessActivity target, View source) {
    this.target = target;

    target.installmentMoney = Utils.findRequiredViewAsType(source, R.id.installment_money, "field 'installmentMoney'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TiKuanSuccessActivity target = this.target;
    // A non-null target marks the bindings as live, so calling unbind a second time fails here
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.installmentMoney = null;

    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
