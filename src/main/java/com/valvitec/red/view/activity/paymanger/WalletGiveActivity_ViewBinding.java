/*
 * Binds the WalletGiveActivity's account, query-result, amount, balance and remark views from a
 * root view, and routes clicks on four views (query, all-give, give and back) to the activity's
 * one onViewClicked method. The constructor looks up each view by ID, writes it into the
 * activity's field, and keeps the four clickable views in its own fields. unbind reverses both
 * steps: it nulls the activity's fields and detaches the listeners. unbind can run only once per
 * binding, because the target is cleared on the first call.
 */
package com.valvitec.red.view.activity.paymanger;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.CircleImageView;

public class WalletGiveActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on the first unbind; a null value is how unbind detects a
   * repeated call.
   */
  private WalletGiveActivity target;

  /**
   * Holds the tv_query view only so that unbind can remove its click listener.
   */
  private View view7f0a0c70;

  private View view7f0a0bad;

  private View view7f0a0b3d;

  private View view7f0a00f7;

  @UiThread
  public WalletGiveActivity_ViewBinding(WalletGiveActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletGiveActivity_ViewBinding(final WalletGiveActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    // The view is looked up once: the cast result goes into the activity's field, and the uncast
    // reference is kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_query, "field 'tv_query' and method 'onViewClicked'");
    target.tv_query = Utils.castView(view, R.id.tv_query, "field 'tv_query'", TextView.class);
    view7f0a0c70 = view;
    // The debouncing listener drops a click that arrives before it re-enables on the next
    // main-thread pass, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same method with the clicked view, so the activity has to
        // tell them apart by view ID.
        target.onViewClicked(v);
      }
    });
    target.tv_user_not_exist = Utils.findRequiredViewAsType(source, R.id.tv_user_not_exist, "field 'tv_user_not_exist'", TextView.class);
    target.cl_query_result = Utils.findRequiredViewAsType(source, R.id.cl_query_result, "field 'cl_query_result'", ConstraintLayout.class);
    target.iv_user_img = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'iv_user_img'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_give, "field 'tv_all_give' and method 'onViewClicked'");
    target.tv_all_give = Utils.castView(view, R.id.tv_all_give, "field 'tv_all_give'", TextView.class);
    view7f0a0b3d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_give, "field 'tv_give' and method 'onViewClicked'");
    target.tv_give = Utils.castView(view, R.id.tv_give, "field 'tv_give'", TextView.class);
    view7f0a0bad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cl_query_account = Utils.findRequiredViewAsType(source, R.id.cl_query_account, "field 'cl_query_account'", ConstraintLayout.class);
    // The back layout has no field in the activity; only its click listener is bound, and the
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletGiveActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the view fields are nulled, so any later call to unbind is
    // caught by the check above.
    this.target = null;

    // The activity's fields are nulled so it no longer holds references to views from a torn-down
    // layout.
    target.titleText = null;
    target.et_account = null;
    target.tv_query = null;
    target.tv_user_not_exist = null;
    target.cl_query_result = null;
    target.iv_user_img = null;
    target.tv_user_name = null;
    target.tv_real_name = null;
    target.tv_user_phone = null;
    target.et_money = null;
    target.tv_balance = null;
    target.tv_all_give = null;
    target.et_remark = null;
    target.tv_give = null;
    target.cl_query_account = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures the activity and would stay attached to the view.
    view7f0a0c70.setOnClickListener(null);
    view7f0a0c70 = null;
    view7f0a0b3d.setOnClickListener(null);
    view7f0a0b3d = null;
    view7f0a0bad.setOnClickListener(null);
    view7f0a0bad = null;
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
  }
}
