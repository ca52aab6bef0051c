/*
 * Binds BankCardMangerActivity's title, card holder text and card number text into its fields. It
 * sends clicks on the back button and the manage button to onViewClicked, which tells them apart
 * by id. unbind clears the fields and both listeners, and it throws if the binding was already
 * cleared.
 */
package com.valvitec.red.view.activity.paymanger;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class BankCardMangerActivity_ViewBinding implements Unbinder {
  private BankCardMangerActivity target;

  private View view7f0a00f7;

  /**
   * The manage button's view, kept so unbind can detach its listener.
   */
  private View view7f0a0188;

  public BankCardMangerActivity_ViewBinding(BankCardMangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardMangerActivity_ViewBinding(final BankCardMangerActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_card_user = Utils.findRequiredViewAsType(source, R.id.tv_card_user, "field 'tv_card_user'", TextView.class);
    // The view is found by the card_manger_number id, while the error text uses the field name
    // cardNumber.
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_manger_number, "field 'cardNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_manger_btn, "method 'onViewClicked'");
    view7f0a0188 = view;
    // Debounced like the back button, so a double tap opens the password screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankCardMangerActivity target = this.target;
    // A second unbind throws here, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tv_card_user = null;
    target.cardNumber = null;

    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    view7f0a0188.setOnClickListener(null);
    view7f0a0188 = null;
  }
}
