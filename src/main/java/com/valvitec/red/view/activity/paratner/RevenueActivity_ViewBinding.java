/*
 * Binds RevenueActivity's three text fields and attaches a click listener to each of five views,
 * all forwarding to onViewClicked. The five clickable views have no fields in the activity, so the
 * binding keeps them itself in order to detach their listeners in unbind, which throws if it is
 * called a second time.
 */
package com.valvitec.red.view.activity.paratner;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class RevenueActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already removed.
   */
  private RevenueActivity target;

  private View view2131362039;

  private View view2131364064;

  private View view2131364046;

  private View view2131364038;

  private View view2131364065;

  public RevenueActivity_ViewBinding(RevenueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RevenueActivity_ViewBinding(final RevenueActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredViewAsType throw IllegalStateException with the quoted
    // description.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_recomm_num = Utils.findRequiredViewAsType(source, R.id.tv_recomm_num, "field 'tv_recomm_num'", TextView.class);
    target.tv_shop_num = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tv_shop_num'", TextView.class);
    // Looked up with only a method description: the view is needed just for its listener and is
    // stored in the matching field.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view2131362039 = view;
    // Debouncing suppresses fast repeat taps, so one tap opens one dialog or one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recomm_layout, "method 'onViewClicked'");
    view2131364064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_id_send, "method 'onViewClicked'");
    view2131364046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coope_shop, "method 'onViewClicked'");
    view2131364038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reward_info, "method 'onViewClicked'");
    view2131364065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RevenueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tv_recomm_num = null;
    target.tv_shop_num = null;

    // Removing each listener drops the view's reference back to the activity.
    view2131362039.setOnClickListener(null);
    view2131362039 = null;
    view2131364064.setOnClickListener(null);
    view2131364064 = null;
    view2131364046.setOnClickListener(null);
    view2131364046 = null;
    view2131364038.setOnClickListener(null);
    view2131364038 = null;
    view2131364065.setOnClickListener(null);
    view2131364065 = null;
  }
}
