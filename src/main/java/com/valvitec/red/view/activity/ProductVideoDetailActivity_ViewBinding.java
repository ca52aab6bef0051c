/*
 * Binds the RecyclerView of ProductVideoDetailActivity into its field and wires the back icon's
 * clicks to the activity's onViewClicked method. The back icon has no field on the activity, so it
 * is kept only here, in the binding's own field. unbind() nulls the target reference first, then
 * the activity's field, then removes the click listener.
 */
package com.valvitec.red.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class ProductVideoDetailActivity_ViewBinding implements Unbinder {
  private ProductVideoDetailActivity target;

  /**
   * The only reference to the back icon, needed so unbind() can detach its listener.
   */
  private View view2131363050;

  public ProductVideoDetailActivity_ViewBinding(ProductVideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductVideoDetailActivity_ViewBinding(final ProductVideoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerview'", RecyclerView.class);
    // Only a click target: the description names the method alone, and no activity field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131363050 = view;
    // Debounced clicks are forwarded to the activity, which matches them by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductVideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    view2131363050.setOnClickListener(null);
    view2131363050 = null;
  }
}
