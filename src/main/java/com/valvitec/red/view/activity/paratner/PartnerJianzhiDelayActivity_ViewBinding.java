/*
 * Connects PartnerJianzhiDelayActivity's annotated fields to views found under a root view, routes
 * the recharge, pay and back clicks to its onClick, and undoes all of this in unbind. The
 * one-argument constructor uses the activity window's decor view as that root. Each required
 * lookup throws if its id is absent from the layout.
 */
package com.valvitec.red.view.activity.paratner;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class PartnerJianzhiDelayActivity_ViewBinding implements Unbinder {
  private PartnerJianzhiDelayActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131364946;

  private View view2131364984;

  private View view2131362039;

  public PartnerJianzhiDelayActivity_ViewBinding(PartnerJianzhiDelayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartnerJianzhiDelayActivity_ViewBinding(final PartnerJianzhiDelayActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_pay_pocket_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_pocket_money, "field 'tv_pay_pocket_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'onClick'");
    target.tv_recharge = Utils.castView(view, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    view2131364984 = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the pending
    // one has been handled, so a fast double tap starts only one flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    view2131364946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_layout has no field in the activity and is bound only for its click handler.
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
    PartnerJianzhiDelayActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_time = null;
    target.tv_money = null;
    target.tv_pay_pocket_money = null;
    target.tv_recharge = null;
    target.tv_pay = null;

    view2131364984.setOnClickListener(null);
    view2131364984 = null;
    view2131364946.setOnClickListener(null);
    view2131364946 = null;
    view2131362039.setOnClickListener(null);
    view2131362039 = null;
  }
}
