/*
 * Connects PartnerOrderDetailActivity's annotated label fields to views under a root view. Clicks
 * on the title's right-hand text and on the back area go to onViewClicked, which tells them apart
 * by view id. The one-argument constructor uses the activity window's decor view as the root, and
 * each required lookup throws if its id is missing from the layout. unbind clears every bound
 * field, detaches both listeners, and may be called only once.
 */
package com.valvitec.red.view.activity.paratner;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class PartnerOrderDetailActivity_ViewBinding implements Unbinder {
  private PartnerOrderDetailActivity target;

  /**
   * The two clickable views are held only so unbind can detach their listeners; the other views
   * need no reference beyond the activity's fields.
   */
  private View view2131364428;

  private View view2131362039;

  public PartnerOrderDetailActivity_ViewBinding(PartnerOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartnerOrderDetailActivity_ViewBinding(final PartnerOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // title_right is both a field and a click source, so it is found once and then cast instead of
    // being looked up twice.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClicked'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    view2131364428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_money_type = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'tv_money_type'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    // back_layout is bound only for its click and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view2131362039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartnerOrderDetailActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.title_right = null;
    target.tv_money_type = null;
    target.tv_money = null;
    target.tv_time = null;
    target.tv_order_type = null;
    target.tv_order_status = null;
    target.tv_order_no = null;
    target.tv_shop_name = null;
    target.tv_user_name = null;

    view2131364428.setOnClickListener(null);
    view2131364428 = null;
    view2131362039.setOnClickListener(null);
    view2131362039 = null;
  }
}
