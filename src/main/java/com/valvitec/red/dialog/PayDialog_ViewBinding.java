/*
 * Connects PayDialog's view fields and click handling to a view tree, and later disconnects them.
 * The constructor looks up each id in the source view, fails if one is absent, and casts it to the
 * field's type. For the seven clickable ids it also attaches a debouncing listener that forwards
 * to PayDialog.onViewClicked. unbind reverses this by clearing the target's fields and detaching
 * each listener, and it may be called only once.
 */
package com.valvitec.red.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class PayDialog_ViewBinding implements Unbinder {
  /**
   * unbind clears this field; null means the bindings were already released.
   */
  private PayDialog target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners.
   */
  private View clWeizhiPayClickView;
  private View llAliPayClickView;
  private View llPocketPayClickView;
  private View tvWeizhiBankClickView;
  private View surePayClickView;
  private View flCloseClickView;
  private View llOpenMorePayClickView;

  @UiThread
  public PayDialog_ViewBinding(PayDialog target) {
    // Uses the window's decor view as the root. PayDialog itself binds through the two-argument
    // form, passing its own inflated view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDialog_ViewBinding(final PayDialog target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from source or the view has another type, and
    // the message names the field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cl_weizhi_pay, "field 'cl_weizhi_pay' and method 'onViewClicked'");
    target.cl_weizhi_pay = Utils.castView(view, R.id.cl_weizhi_pay, "field 'cl_weizhi_pay'", ConstraintLayout.class);
    clWeizhiPayClickView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before calling doClick.
    // Each handler passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali_pay, "field 'll_ali_pay' and method 'onViewClicked'");
    target.ll_ali_pay = Utils.castView(view, R.id.ll_ali_pay, "field 'll_ali_pay'", LinearLayout.class);
    llAliPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pocket_pay, "field 'll_pocket_pay' and method 'onViewClicked'");
    target.ll_pocket_pay = Utils.castView(view, R.id.ll_pocket_pay, "field 'll_pocket_pay'", LinearLayout.class);
    llPocketPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only read or updated, and never clicked, get a field but no listener.
    target.iv_weizhi_select = Utils.findRequiredViewAsType(source, R.id.iv_weizhi_select, "field 'iv_weizhi_select'", ImageView.class);
    target.iv_ali_select = Utils.findRequiredViewAsType(source, R.id.iv_ali_select, "field 'iv_ali_select'", ImageView.class);
    target.iv_pocket_select = Utils.findRequiredViewAsType(source, R.id.iv_pocket_select, "field 'iv_pocket_select'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_weizhi_bank, "field 'tv_weizhi_bank' and method 'onViewClicked'");
    target.tv_weizhi_bank = Utils.castView(view, R.id.tv_weizhi_bank, "field 'tv_weizhi_bank'", TextView.class);
    tvWeizhiBankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_pay_pocket_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_pocket_money, "field 'tv_pay_pocket_money'", TextView.class);
    target.tv_pocket_tip = Utils.findRequiredViewAsType(source, R.id.tv_pocket_tip, "field 'tv_pocket_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure_pay, "field 'sure_pay' and method 'onViewClicked'");
    target.sure_pay = Utils.castView(view, R.id.sure_pay, "field 'sure_pay'", TextView.class);
    surePayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_more_pay_type = Utils.findRequiredViewAsType(source, R.id.ll_more_pay_type, "field 'll_more_pay_type'", LinearLayout.class);
    target.tv_open_more_txt = Utils.findRequiredViewAsType(source, R.id.tv_open_more_txt, "field 'tv_open_more_txt'", TextView.class);
    target.iv_open_more = Utils.findRequiredViewAsType(source, R.id.iv_open_more, "field 'iv_open_more'", ImageView.class);
    // fl_close and ll_open_more_pay have no field in PayDialog; only their listeners are kept
    // here.
    view = Utils.findRequiredView(source, R.id.fl_close, "method 'onViewClicked'");
    flCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_more_pay, "method 'onViewClicked'");
    llOpenMorePayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialog target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the dialog's views be released; PayDialog code that reads them after
    // this would see null.
    target.tv_title = null;
    target.cl_weizhi_pay = null;
    target.ll_ali_pay = null;
    target.ll_pocket_pay = null;
    target.iv_weizhi_select = null;
    target.iv_ali_select = null;
    target.iv_pocket_select = null;
    target.tv_weizhi_bank = null;
    target.tv_pay_pocket_money = null;
    target.tv_pocket_tip = null;
    target.sure_pay = null;
    target.ll_more_pay_type = null;
    target.tv_open_more_txt = null;
    target.iv_open_more = null;

    // Detaching the listeners stops clicks from reaching the target after unbind.
    clWeizhiPayClickView.setOnClickListener(null);
    clWeizhiPayClickView = null;
    llAliPayClickView.setOnClickListener(null);
    llAliPayClickView = null;
    llPocketPayClickView.setOnClickListener(null);
    llPocketPayClickView = null;
    tvWeizhiBankClickView.setOnClickListener(null);
    tvWeizhiBankClickView = null;
    surePayClickView.setOnClickListener(null);
    surePayClickView = null;
    flCloseClickView.setOnClickListener(null);
    flCloseClickView = null;
    llOpenMorePayClickView.setOnClickListener(null);
    llOpenMorePayClickView = null;
  }
}
