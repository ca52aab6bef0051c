/*
 * Binds ShipBillDetailActivity's title and seven detail text views to the layout, and routes
 * back_layout clicks through a debouncing listener to its onClick. unbind clears each bound field
 * and the listener, and it throws if called twice.
 */
package com.valvitec.red.view.activity.ship;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class ShipBillDetailActivity_ViewBinding implements Unbinder {
  private ShipBillDetailActivity target;

  /**
   * Kept only so that unbind can clear the click listener, since the activity has no field for
   * this view.
   */
  private View backLayoutView;

  @UiThread
  public ShipBillDetailActivity_ViewBinding(ShipBillDetailActivity target) {
    // Looks up views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipBillDetailActivity_ViewBinding(final ShipBillDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is absent or the view is not a
    // TextView.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_shop_address = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tv_shop_address'", TextView.class);
    target.tv_user_address = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tv_user_address'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipBillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.titleText = null;
    target.tv_amount = null;
    target.tv_type = null;
    target.tv_status = null;
    target.tv_time = null;
    target.tv_shop_address = null;
    target.tv_user_address = null;
    target.tv_code = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
