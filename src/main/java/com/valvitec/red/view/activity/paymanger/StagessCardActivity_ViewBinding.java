/*
 * Finds StagessCardActivity's six bound views in a root view, stores them in its fields, and sends
 * taps on the back layout and on the mine_btn_rl container to onViewClicked. The one-argument
 * constructor uses the window's decor view as that root. unbind may run only once: it clears those
 * fields and removes both listeners.
 */
package com.valvitec.red.view.activity.paymanger;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class StagessCardActivity_ViewBinding implements Unbinder {
  private StagessCardActivity target;

  private View view2131362039;

  /**
   * Kept only so that unbind can remove the container's listener.
   */
  private View view2131363480;

  public StagessCardActivity_ViewBinding(StagessCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StagessCardActivity_ViewBinding(final StagessCardActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
    target.moneyOne = Utils.findRequiredViewAsType(source, R.id.money_one_number, "field 'moneyOne'", TextView.class);
    target.moneyTwo = Utils.findRequiredViewAsType(source, R.id.money_two_number, "field 'moneyTwo'", TextView.class);
    target.payCardNumber = Utils.findRequiredViewAsType(source, R.id.pay_card_number, "field 'payCardNumber'", LinearLayout.class);
    target.mineGroupTv = Utils.findRequiredViewAsType(source, R.id.mine_btn_tv, "field 'mineGroupTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view2131362039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Taps are taken on the mine_btn_rl container, not on the text view mineGroupTv that
    // executeResponse enables, disables and relabels.
    view = Utils.findRequiredView(source, R.id.mine_btn_rl, "method 'onViewClicked'");
    view2131363480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StagessCardActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.cardNumber = null;
    target.moneyOne = null;
    target.moneyTwo = null;
    target.payCardNumber = null;
    target.mineGroupTv = null;

    // Removing both listeners drops their hold on the activity.
    view2131362039.setOnClickListener(null);
    view2131362039 = null;
    view2131363480.setOnClickListener(null);
    view2131363480 = null;
  }
}
