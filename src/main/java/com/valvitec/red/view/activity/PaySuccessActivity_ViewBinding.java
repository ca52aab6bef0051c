/*
 * Connects PaySuccessActivity to its layout for ButterKnife. The constructor looks up each
 * required view id under the given root, stores it in the activity's fields, and gives four
 * clickable views a debouncing listener that forwards to onViewClicked. It keeps its own
 * references to those four views so unbind can detach their listeners before clearing the
 * activity's fields. unbind can run only once for each binding.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private PaySuccessActivity target;

  /**
   * Kept separately from the activity's fields, since tv_no_stagess has no field and unbind clears
   * the fields before detaching listeners.
   */
  private View backLayoutView;
  private View titleRightView;
  private View tvStagessView;
  private View tvNoStagessView;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the message string names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    backLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClicked'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one call, and they get no listener.
    target.payTypeText = Utils.findRequiredViewAsType(source, R.id.pay_type_text, "field 'payTypeText'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.payMoneyText = Utils.findRequiredViewAsType(source, R.id.pay_money_text, "field 'payMoneyText'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    target.ll_stages_layout = Utils.findRequiredViewAsType(source, R.id.ll_stages_layout, "field 'll_stages_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_stagess, "field 'tv_stagess' and method 'onViewClicked'");
    target.tv_stagess = Utils.castView(view, R.id.tv_stagess, "field 'tv_stagess'", TextView.class);
    tvStagessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here, because PaySuccessActivity declares no field for
    // tv_no_stagess.
    view = Utils.findRequiredView(source, R.id.tv_no_stagess, "method 'onViewClicked'");
    tvNoStagessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer holds the activity after unbinding.
    this.target = null;

    target.backLayout = null;
    target.title_right = null;
    target.payTypeText = null;
    target.payType = null;
    target.payMoneyText = null;
    target.payMoney = null;
    target.ll_stages_layout = null;
    target.tv_stagess = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so the views
    // stop referencing the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    tvStagessView.setOnClickListener(null);
    tvStagessView = null;
    tvNoStagessView.setOnClickListener(null);
    tvNoStagessView = null;
  }
}
