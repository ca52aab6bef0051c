/*
 * Connects DirectDetailActivity's fields to views inside a source view and routes clicks on
 * back_layout and btn_aging to its onViewClicked. The one-argument constructor uses the window's
 * decor view as the source, so the layout must already be set. Each lookup fails with an exception
 * carrying the given description when an id is missing or the view has the wrong type. unbind
 * reverses this exactly once: it clears the target, nulls each field and detaches both listeners.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.CircleImageView;

public class DirectDetailActivity_ViewBinding implements Unbinder {
  private DirectDetailActivity target;

  /**
   * Kept so unbind can remove the listener from the same view that received it.
   */
  private View backLayoutView;

  /**
   * Held for the same reason as backLayoutView, for the btn_aging listener.
   */
  private View btnAgingView;

  public DirectDetailActivity_ViewBinding(DirectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DirectDetailActivity_ViewBinding(final DirectDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this single view serves both,
    // and it becomes the exception text if the id is absent.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    backLayoutView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too closely, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.storeImg = Utils.findRequiredViewAsType(source, R.id.store_img, "field 'storeImg'", CircleImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.doller = Utils.findRequiredViewAsType(source, R.id.doller, "field 'doller'", TextView.class);
    target.payTimeText = Utils.findRequiredViewAsType(source, R.id.pay_time_text, "field 'payTimeText'", TextView.class);
    target.payTypeText = Utils.findRequiredViewAsType(source, R.id.pay_type_text, "field 'payTypeText'", TextView.class);
    target.orderNoText = Utils.findRequiredViewAsType(source, R.id.order_no_text, "field 'orderNoText'", TextView.class);
    target.order_notes_layout = Utils.findRequiredViewAsType(source, R.id.order_notes_layout, "field 'order_notes_layout'", RelativeLayout.class);
    target.order_notes = Utils.findRequiredViewAsType(source, R.id.order_notes, "field 'order_notes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_aging, "field 'btnAging' and method 'onViewClicked'");
    target.btnAging = Utils.castView(view, R.id.btn_aging, "field 'btnAging'", TextView.class);
    btnAgingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DirectDetailActivity target = this.target;
    // A second unbind throws instead of nulling the fields twice. target is cleared just below so
    // that this check catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners stops the views from keeping a reference back to the activity through
    // the anonymous classes.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    btnAgingView.setOnClickListener(null);
    btnAgingView = null;
  }
}
