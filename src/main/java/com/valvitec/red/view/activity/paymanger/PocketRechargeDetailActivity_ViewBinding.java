/*
 * Butter Knife binding for PocketRechargeDetailActivity. It finds the title, amount, time and
 * order-number views and wires the title-right text and the back button to the activity's onClick
 * through debouncing listeners. unbind reverses this once, clearing the fields and the listeners.
 */
package com.valvitec.red.view.activity.paymanger;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

// Generated code from Butter Knife. Do not modify!
public class PocketRechargeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the bindings are already cleared.
   */
  private PocketRechargeDetailActivity target;

  private View titleRightView;

  private View backLayoutView;

  @UiThread
  public PocketRechargeDetailActivity_ViewBinding(PocketRechargeDetailActivity target) {
    // Uses the decor view as the search root, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PocketRechargeDetailActivity_ViewBinding(final PocketRechargeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // title_right is both a field and a click target, so the one view found here is cast for the
    // field and also given the listener.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    titleRightView = view;
    // Debounced, so a click arriving before the listener resets is dropped and a double tap opens
    // the order detail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_rn = Utils.findRequiredViewAsType(source, R.id.tv_rn, "field 'tv_rn'", TextView.class);
    // The back button has no field, only a click handler, so it is kept only in backLayoutView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PocketRechargeDetailActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.title_right = null;
    target.tv_money = null;
    target.tv_time = null;
    target.tv_rn = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
