/*
 * Binds SupperWithdrawActivity's title, amount texts and withdraw button from a root view. It
 * sends clicks on the withdraw button, the back layout and the withdraw-type button to
 * onViewClicked through debouncing listeners. The constructor fails at once when a required view
 * is missing. unbind nulls the fields, detaches the three listeners, and throws if it is called a
 * second time.
 */
package com.valvitec.red.view.activity.supper;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class SupperWithdrawActivity_ViewBinding implements Unbinder {
  private SupperWithdrawActivity target;

  private View btnWithdrawView;

  private View backLayoutView;

  private View btnWithdrawTypeView;

  public SupperWithdrawActivity_ViewBinding(SupperWithdrawActivity target) {
    // The decor view is the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SupperWithdrawActivity_ViewBinding(final SupperWithdrawActivity target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_small_money = Utils.findRequiredViewAsType(source, R.id.tv_small_money, "field 'tv_small_money'", TextView.class);
    View view;
    // Looked up once, then cast into btnWithdraw and given the listener, so the field and the
    // click target are the same view.
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", TextView.class);
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_withdraw_type gets only a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_withdraw_type, "method 'onViewClicked'");
    btnWithdrawTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupperWithdrawActivity target = this.target;
    // Nulling target before clearing fields makes a repeat unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tv_money = null;
    target.tv_small_money = null;
    target.btnWithdraw = null;

    // Detaching the listeners drops their references to the activity.
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    btnWithdrawTypeView.setOnClickListener(null);
    btnWithdrawTypeView = null;
  }
}
