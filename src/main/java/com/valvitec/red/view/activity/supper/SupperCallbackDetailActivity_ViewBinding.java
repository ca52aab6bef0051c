/*
 * Fills SupperCallbackDetailActivity's seven text fields and wires its back button from a layout's
 * views, then clears them again on unbind. Each field is looked up by id under the given root, and
 * the lookup fails if a view is missing or is not a TextView. Clicks on the back view go to the
 * activity's onClick. unbind nulls every field and the listener, and rejects a second call.
 */
package com.valvitec.red.view.activity.supper;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class SupperCallbackDetailActivity_ViewBinding implements Unbinder {
  private SupperCallbackDetailActivity target;

  private View backLayoutView;

  /**
   * Looks up views under the window's decor view, so the activity's content view must be set
   * first.
   */
  public SupperCallbackDetailActivity_ViewBinding(SupperCallbackDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupperCallbackDetailActivity_ViewBinding(final SupperCallbackDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_pocket_title = Utils.findRequiredViewAsType(source, R.id.tv_pocket_title, "field 'tv_pocket_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_order_code = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tv_order_code'", TextView.class);
    // The back view is kept in a field so unbind can remove its listener.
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
  public void unbind() {
    SupperCallbackDetailActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tv_pocket_title = null;
    target.tv_money = null;
    target.tv_time = null;
    target.tv_type = null;
    target.tv_status = null;
    target.tv_order_code = null;

    // Detaching the listener drops its reference to the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
