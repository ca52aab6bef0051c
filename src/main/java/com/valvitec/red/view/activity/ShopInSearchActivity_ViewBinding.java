/*
 * Connects ShopInSearchActivity to its layout. The constructor looks up four required views and
 * stores them in the activity's fields. It then attaches debounced click listeners to the back
 * layout and the search-goods text, and both listeners call the activity's onClick. unbind undoes
 * this once by nulling the fields and detaching the listeners; a second call throws.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class ShopInSearchActivity_ViewBinding implements Unbinder {
  private ShopInSearchActivity target;

  /**
   * Holds the back layout view so unbind can remove its listener later; the activity has no field
   * for this view.
   */
  private View view7f0a00f7;

  private View view7f0a0ca6;

  public ShopInSearchActivity_ViewBinding(ShopInSearchActivity target) {
    // This form uses the window's decor view as the root, so the content view must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ShopInSearchActivity_ViewBinding(final ShopInSearchActivity target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LoadingLayout.class);
    target.goodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.goodsRecyclerView, "field 'goodsRecyclerView'", RecyclerView.class);
    // back_layout and tv_search_goods are only click sources, so they are found as plain Views and
    // never cast or stored in the activity.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_goods, "method 'onClick'");
    view7f0a0ca6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopInSearchActivity target = this.target;
    // Clearing target first makes a repeat call fail here rather than dereferencing the view
    // fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.refreshLayout = null;
    target.loading_layout = null;
    target.goodsRecyclerView = null;

    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    view7f0a0ca6.setOnClickListener(null);
    view7f0a0ca6 = null;
  }
}
