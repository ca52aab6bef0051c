/*
 * Binds ZhuliClassTypeActivity's title, two count labels and two grids from the window's view tree
 * into its fields. It also sends the back button's click to onViewClicked. unbind nulls those
 * fields and detaches the listener, and it throws if called a second time.
 */
package com.valvitec.red.view.activity.paratner;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class ZhuliClassTypeActivity_ViewBinding implements Unbinder {
  private ZhuliClassTypeActivity target;

  /**
   * Held only so unbind can detach the back button's listener.
   */
  private View view7f0a00f7;

  public ZhuliClassTypeActivity_ViewBinding(ZhuliClassTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhuliClassTypeActivity_ViewBinding(final ZhuliClassTypeActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_qu_num = Utils.findRequiredViewAsType(source, R.id.tv_qu_num, "field 'tv_qu_num'", TextView.class);
    // A required lookup that also casts; a missing id or a view of another type throws, with the
    // quoted field name in the message.
    target.qu_recycler = Utils.findRequiredViewAsType(source, R.id.qu_recycler, "field 'qu_recycler'", RecyclerView.class);
    target.tv_xian_num = Utils.findRequiredViewAsType(source, R.id.tv_xian_num, "field 'tv_xian_num'", TextView.class);
    target.xian_recycler = Utils.findRequiredViewAsType(source, R.id.xian_recycler, "field 'xian_recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view7f0a00f7 = view;
    // Debounced, so a fast double tap on back reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhuliClassTypeActivity target = this.target;
    // Checking and clearing target first makes a repeated unbind throw instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tv_qu_num = null;
    target.qu_recycler = null;
    target.tv_xian_num = null;
    target.xian_recycler = null;

    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
  }
}
