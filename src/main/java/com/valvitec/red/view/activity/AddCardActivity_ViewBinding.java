/*
 * Binds ten AddCardActivity view fields and routes clicks on three of them to onViewClicked. The
 * constructor resolves every view inside a source view (the window's decor view by default). Views
 * that are both a field and a click target are found once, cast to their field type, given a
 * debouncing listener and kept so unbind can detach it. unbind clears the target first, so it can
 * run only once, then nulls every field and removes each listener.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  private View backLayoutView;
  private View etBankTypeView;
  private View bindCardView;

  /**
   * Searching the decor view requires setContentView to have run; any required view missing from
   * the layout makes the lookup throw.
   */
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and fails with that description if the
    // layout uses another type.
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    backLayoutView = view;
    // Debouncing drops a second click in quick succession, so a double tap on bind cannot send two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only fill a field use findRequiredViewAsType, which performs the lookup and the
    // type check in one call.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.walletCardName = Utils.findRequiredViewAsType(source, R.id.wallet_card_name, "field 'walletCardName'", EditText.class);
    target.walletNumber = Utils.findRequiredViewAsType(source, R.id.wallet_number, "field 'walletNumber'", EditText.class);
    target.et_id_number = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'et_id_number'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_bank_type, "field 'et_bank_type' and method 'onViewClicked'");
    target.et_bank_type = Utils.castView(view, R.id.et_bank_type, "field 'et_bank_type'", TextView.class);
    etBankTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_card, "field 'bindCard' and method 'onViewClicked'");
    target.bindCard = Utils.castView(view, R.id.bind_card, "field 'bindCard'", TextView.class);
    bindCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddCardActivity target = this.target;
    // The nulled target marks the binding as already released; a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding on to views after unbinding; any later
    // access through them fails.
    target.backLayout = null;
    target.titleText = null;
    target.titleRight = null;
    target.walletCardName = null;
    target.walletNumber = null;
    target.et_id_number = null;
    target.et_phone = null;
    target.et_bank_type = null;
    target.bindCard = null;
    target.layout = null;

    // Each kept view has its listener removed before the reference is dropped, so the listener no
    // longer points at the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    etBankTypeView.setOnClickListener(null);
    etBankTypeView = null;
    bindCardView.setOnClickListener(null);
    bindCardView = null;
  }
}
