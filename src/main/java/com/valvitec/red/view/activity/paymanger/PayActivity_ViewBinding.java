/*
 * ButterKnife binding for PayActivity. It binds the title and balance TextViews, and on each of
 * eleven clickable views it attaches a DebouncingOnClickListener that forwards to onViewClicked.
 * Each clickable view is kept in its own field so unbind can detach its listener and drop the
 * reference.
 */
package com.valvitec.red.view.activity.paymanger;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Each view-number field pairs with one id in the constructor. For example, view2131362039 holds
   * back_layout and view2131363788 holds pay_password.
   */
  private View view2131362039;

  private View view2131363788;

  private View view2131363764;

  private View view2131363766;

  private View view2131363789;

  private View view2131363763;

  private View view2131362264;

  private View view2131364068;

  private View view2131364034;

  private View view2131364984;

  private View view2131364781;

  public PayActivity_ViewBinding(PayActivity target) {
    // Without an explicit root, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw when the layout lacks the id, so every id
   * listed here must exist in activity_pay.
   */
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_small_change_money = Utils.findRequiredViewAsType(source, R.id.tv_small_change_money, "field 'tv_small_change_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view2131362039 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All listeners call the same onViewClicked, which tells them apart by switching on
    // view.getId().
    view = Utils.findRequiredView(source, R.id.pay_password, "method 'onViewClicked'");
    view2131363788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_card, "method 'onViewClicked'");
    view2131363764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_family, "method 'onViewClicked'");
    view2131363766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_red, "method 'onViewClicked'");
    view2131363789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_callback, "method 'onViewClicked'");
    view2131363763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cl_small_change and tv_recharge are bound separately but end in the same RechargeActivity
    // launch, because the activity's switch falls through from one case to the other.
    view = Utils.findRequiredView(source, R.id.cl_small_change, "method 'onViewClicked'");
    view2131362264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stagess_account, "method 'onViewClicked'");
    view2131364068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_bank_credit may return early inside onViewClicked for uncertified users; the binding
    // itself forwards every click.
    view = Utils.findRequiredView(source, R.id.rl_bank_credit, "method 'onViewClicked'");
    view2131364034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    view2131364984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give, "method 'onViewClicked'");
    view2131364781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // unbind may run only once: target is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tv_small_change_money = null;

    // Each listener is detached before its field is nulled, so none of the eleven views keeps a
    // reference to the activity.
    view2131362039.setOnClickListener(null);
    view2131362039 = null;
    view2131363788.setOnClickListener(null);
    view2131363788 = null;
    view2131363764.setOnClickListener(null);
    view2131363764 = null;
    view2131363766.setOnClickListener(null);
    view2131363766 = null;
    view2131363789.setOnClickListener(null);
    view2131363789 = null;
    view2131363763.setOnClickListener(null);
    view2131363763 = null;
    view2131362264.setOnClickListener(null);
    view2131362264 = null;
    view2131364068.setOnClickListener(null);
    view2131364068 = null;
    view2131364034.setOnClickListener(null);
    view2131364034 = null;
    view2131364984.setOnClickListener(null);
    view2131364984 = null;
    view2131364781.setOnClickListener(null);
    view2131364781 = null;
  }
}
