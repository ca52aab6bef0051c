/*
 * Binds ScanDetailActivity's fields to the views of its layout and routes clicks on the back
 * layout, the title's right-hand text and the pay button to onViewClicked. The constructor looks
 * up each required view by id, casts it to the field's type and stores it on the target. unbind
 * clears those fields and the three click listeners, so the activity no longer refers to the
 * views. Binding must come before any use of the fields, and unbind may run only once, since a
 * second call finds target null and throws.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.CircleImageView;

public class ScanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private ScanDetailActivity target;

  /**
   * The three clickable views are kept here so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View backLayoutClickView;

  private View titleRightClickView;

  private View btnAgingClickView;

  public ScanDetailActivity_ViewBinding(ScanDetailActivity target) {
    // With only an activity, the window's decor view is the root searched for ids, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ScanDetailActivity_ViewBinding(final ScanDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout; the message names the field and
    // the method that need the view.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    backLayoutClickView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an accepted one, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step, used for fields that take no click
    // listener.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.storeImg = Utils.findRequiredViewAsType(source, R.id.store_img, "field 'storeImg'", CircleImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.doller = Utils.findRequiredViewAsType(source, R.id.doller, "field 'doller'", TextView.class);
    target.payTimeText = Utils.findRequiredViewAsType(source, R.id.pay_time_text, "field 'payTimeText'", TextView.class);
    target.payTypeText = Utils.findRequiredViewAsType(source, R.id.pay_type_text, "field 'payTypeText'", TextView.class);
    target.orderNoText = Utils.findRequiredViewAsType(source, R.id.order_no_text, "field 'orderNoText'", TextView.class);
    target.order_notes_layout = Utils.findRequiredViewAsType(source, R.id.order_notes_layout, "field 'order_notes_layout'", LinearLayout.class);
    target.order_notes = Utils.findRequiredViewAsType(source, R.id.order_notes, "field 'order_notes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_aging, "field 'btnAging' and method 'onViewClicked'");
    target.btnAging = Utils.castView(view, R.id.btn_aging, "field 'btnAging'", TextView.class);
    btnAgingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_stages_status = Utils.findRequiredViewAsType(source, R.id.tv_stages_status, "field 'tv_stages_status'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tv_first_money = Utils.findRequiredViewAsType(source, R.id.tv_first_money, "field 'tv_first_money'", TextView.class);
    target.tv_stages_money = Utils.findRequiredViewAsType(source, R.id.tv_stages_money, "field 'tv_stages_money'", TextView.class);
    target.ll_first_money = Utils.findRequiredViewAsType(source, R.id.ll_first_money, "field 'll_first_money'", LinearLayout.class);
    target.ll_stages_money = Utils.findRequiredViewAsType(source, R.id.ll_stages_money, "field 'll_stages_money'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a second unbind fails at the check above instead of
    // nulling fields again.
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.titleRight = null;
    target.storeImg = null;
    target.storeName = null;
    target.doller = null;
    target.payTimeText = null;
    target.payTypeText = null;
    target.orderNoText = null;
    target.order_notes_layout = null;
    target.order_notes = null;
    target.btnAging = null;
    target.tv_stages_status = null;
    target.tv_order_status = null;
    target.tv_order_type = null;
    target.tv_first_money = null;
    target.tv_stages_money = null;
    target.ll_first_money = null;
    target.ll_stages_money = null;

    // Listeners are removed through the saved views, not the target's fields, because those fields
    // were set to null just above.
    backLayoutClickView.setOnClickListener(null);
    backLayoutClickView = null;
    titleRightClickView.setOnClickListener(null);
    titleRightClickView = null;
    btnAgingClickView.setOnClickListener(null);
    btnAgingClickView = null;
  }
}
