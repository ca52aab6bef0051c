/*
 * Connects ScanPaySuccessActivity's price, shop name, payment method and instalment views to its
 * fields, and routes taps on tv_stagess, tv_complete and tv_no_stagess to its onViewClicked, which
 * switches on the view id. Only tv_stagess is both a field and a click target. The other two are
 * looked up solely to attach listeners.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class ScanPaySuccessActivity_ViewBinding implements Unbinder {
  private ScanPaySuccessActivity target;

  /**
   * The three view fields exist so unbind can detach exactly the listeners attached in the
   * constructor.
   */
  private View view2131365074;

  private View view2131364707;

  private View view2131364925;

  public ScanPaySuccessActivity_ViewBinding(ScanPaySuccessActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ScanPaySuccessActivity_ViewBinding(final ScanPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.paySuccessPrice = Utils.findRequiredViewAsType(source, R.id.pay_success_price, "field 'paySuccessPrice'", TextView.class);
    target.payName = Utils.findRequiredViewAsType(source, R.id.pay_name, "field 'payName'", TextView.class);
    target.payWay = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'payWay'", TextView.class);
    target.ll_stages_layout = Utils.findRequiredViewAsType(source, R.id.ll_stages_layout, "field 'll_stages_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_stagess, "field 'tv_stagess' and method 'onViewClicked'");
    target.tv_stagess = Utils.castView(view, R.id.tv_stagess, "field 'tv_stagess'", TextView.class);
    view2131365074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups for click-only views still throw when the id is missing, so any layout used with
    // this activity needs tv_complete and tv_no_stagess.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    view2131364707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_stagess, "method 'onViewClicked'");
    view2131364925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanPaySuccessActivity target = this.target;
    // Guards against a second unbind, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paySuccessPrice = null;
    target.payName = null;
    target.payWay = null;
    target.ll_stages_layout = null;
    target.tv_stagess = null;

    // Listeners are cleared as well as fields because their anonymous classes hold the target
    // activity and would keep it reachable from the views.
    view2131365074.setOnClickListener(null);
    view2131365074 = null;
    view2131364707.setOnClickListener(null);
    view2131364707 = null;
    view2131364925.setOnClickListener(null);
    view2131364925 = null;
  }
}
