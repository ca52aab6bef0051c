/*
 * Connects WithdrawActivity's view fields and click handler to a layout. The constructor finds
 * each view by id under the given root, assigns it to the matching field and keeps the four
 * clickable views. Every click listener forwards to onViewClicked, which tells the views apart by
 * id. unbind clears the fields and removes the listeners, and a second call throws.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.keyboardview.KeyboardView;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeat call.
   */
  private WithdrawActivity target;

  /**
   * This field and the next three hold the clickable views so unbind can remove their listeners.
   */
  private View view7f0a0172;

  private View view7f0a013f;

  private View view7f0a0171;

  private View view7f0a00f7;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field if the layout lacks the id or the view
    // has another type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_withdraw_txt = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_txt, "field 'tv_withdraw_txt'", TextView.class);
    target.iconBank = Utils.findRequiredViewAsType(source, R.id.icon_bank, "field 'iconBank'", ImageView.class);
    target.withdrawBankName = Utils.findRequiredViewAsType(source, R.id.withdraw_bank_name, "field 'withdrawBankName'", TextView.class);
    // For clickable views the plain view is found first, kept in its field here, and then cast for
    // the activity's field.
    view = Utils.findRequiredView(source, R.id.btn_withdraw_type, "field 'btnWithdrawType' and method 'onViewClicked'");
    target.btnWithdrawType = Utils.castView(view, R.id.btn_withdraw_type, "field 'btnWithdrawType'", RelativeLayout.class);
    view7f0a0172 = view;
    // The debouncing wrapper drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.withdrawMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_money, "field 'withdrawMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", TextView.class);
    view7f0a013f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.canHintText = Utils.findRequiredViewAsType(source, R.id.can_hint_text, "field 'canHintText'", TextView.class);
    target.canWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.can_withdraw_money, "field 'canWithdrawMoney'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", TextView.class);
    view7f0a0171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    // back_layout has no activity field; only its listener is set, and its view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // Because target is cleared just below, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity must not touch them after unbind.
    target.titleText = null;
    target.tv_withdraw_txt = null;
    target.iconBank = null;
    target.withdrawBankName = null;
    target.btnWithdrawType = null;
    target.withdrawMoney = null;
    target.btnAll = null;
    target.canHintText = null;
    target.canWithdrawMoney = null;
    target.statusText = null;
    target.btnWithdraw = null;
    target.keyboardView = null;
    target.ll = null;

    // Removing the listeners means the views no longer reach the activity through their click
    // handlers.
    view7f0a0172.setOnClickListener(null);
    view7f0a0172 = null;
    view7f0a013f.setOnClickListener(null);
    view7f0a013f = null;
    view7f0a0171.setOnClickListener(null);
    view7f0a0171 = null;
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
  }
}
