/*
 * Finds each of RechargeActivity's bound views inside a root view, stores it in the activity's
 * fields, and sends taps on the title-right text, the give text, the recharge text and the back
 * layout to the activity's onClick. The one-argument constructor uses the window's decor view as
 * that root. The four clickable views are also kept here so that unbind can detach their
 * listeners. unbind clears every field set here and may run only once.
 */
package com.valvitec.red.view.activity.paymanger;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * This field and the three like it hold the clickable views only so that unbind can remove their
   * listeners later.
   */
  private View view2131364428;

  private View view2131364781;

  private View view2131364984;

  private View view2131362039;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what ButterKnife reports in its exception if the view is missing
    // from the root or has a different type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    view2131364428 = view;
    // Each tap goes through ButterKnife's debouncing listener, which drops rapid repeat clicks,
    // before it reaches the shared onClick. That method tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_give, "field 'tv_give' and method 'onClick'");
    target.tv_give = Utils.castView(view, R.id.tv_give, "field 'tv_give'", TextView.class);
    view2131364781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recharge_recy = Utils.findRequiredViewAsType(source, R.id.recharge_recy, "field 'recharge_recy'", RecyclerView.class);
    target.ll_recharge_items = Utils.findRequiredViewAsType(source, R.id.ll_recharge_items, "field 'll_recharge_items'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'onClick'");
    target.tv_recharge = Utils.castView(view, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    view2131364984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back layout has no activity field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    view2131362039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.title_right = null;
    target.tv_balance = null;
    target.tv_give = null;
    target.recharge_recy = null;
    target.ll_recharge_items = null;
    target.tv_recharge = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity once it is
    // unbound.
    view2131364428.setOnClickListener(null);
    view2131364428 = null;
    view2131364781.setOnClickListener(null);
    view2131364781 = null;
    view2131364984.setOnClickListener(null);
    view2131364984 = null;
    view2131362039.setOnClickListener(null);
    view2131362039 = null;
  }
}
