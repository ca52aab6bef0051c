/*
 * Binds ShopZizhiActivity's title, loading layout and image views. Clicks on the image and the
 * back layout go to onViewClicked, which tells them apart by id. Both clickable views are kept in
 * fields so unbind can remove their listeners. unbind clears everything once and throws on a
 * second call.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class ShopZizhiActivity_ViewBinding implements Unbinder {
  private ShopZizhiActivity target;

  private View view7f0a050a;

  private View view7f0a00f7;

  public ShopZizhiActivity_ViewBinding(ShopZizhiActivity target) {
    // The decor view root means the layout must already be set, as the activity does with
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ShopZizhiActivity_ViewBinding(final ShopZizhiActivity target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LoadingLayout.class);
    // iv_image is found once and serves both as the activity field, through castView, and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'iv_image' and method 'onViewClicked'");
    target.iv_image = Utils.castView(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
    view7f0a050a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_layout is only a click source, so it is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopZizhiActivity target = this.target;
    // Nulling target first makes a repeat call fail here rather than reach the fields already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.loading_layout = null;
    target.iv_image = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // that reach the activity.
    view7f0a050a.setOnClickListener(null);
    view7f0a050a = null;
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
  }
}
