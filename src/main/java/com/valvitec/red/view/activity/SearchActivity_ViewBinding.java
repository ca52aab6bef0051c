/*
 * Binds the views of a SearchActivity layout to the activity's fields and routes clicks on ten of
 * those views to the activity's single onClick(View) method. The constructor looks up each view by
 * resource id under a root view and casts it to the field's type. For clickable views it also
 * keeps the view in a private field, so its listener can be removed later. unbind() must be called
 * once after binding: it clears the activity's view fields and detaches every listener, and a
 * second call throws.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null and uses that null to detect a repeated
   * call.
   */
  private SearchActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind() can detach their
   * listeners even when a view has no field on the activity.
   */
  private View backLayoutView;

  private View tvSearchGoodsView;

  private View tvSearchShopsView;

  private View tvSortDistanceView;

  private View tvSortSalesView;

  private View tvSortLowPriceView;

  private View tvSortHighPriceView;

  private View clHistroyLayoutView;

  private View ivDelHistroyView;

  private View homeTitleLocationView;

  /**
   * Uses the window's decor view as the lookup root, so every id must already be inflated
   * somewhere in the activity's window, or the required-view lookups throw.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException quoting the given description if the
    // id is missing from the layout or the view is not of the requested type.
    target.tv_title_loc = Utils.findRequiredViewAsType(source, R.id.tv_title_loc, "field 'tv_title_loc'", TextView.class);
    // Views that are both a field and a click target are looked up once as a plain View and then
    // cast for the field; the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'back_layout' and method 'onClick'");
    target.back_layout = Utils.castView(view, R.id.back_layout, "field 'back_layout'", RelativeLayout.class);
    backLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has been handled,
    // so a fast double tap reaches onClick once; every clickable view shares that one onClick,
    // which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_goods, "field 'tv_search_goods' and method 'onClick'");
    target.tv_search_goods = Utils.castView(view, R.id.tv_search_goods, "field 'tv_search_goods'", TextView.class);
    tvSearchGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_shops, "field 'tv_search_shops' and method 'onClick'");
    target.tv_search_shops = Utils.castView(view, R.id.tv_search_shops, "field 'tv_search_shops'", TextView.class);
    tvSearchShopsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_sort_tab is only a field with no listener, so no private reference is kept for unbind().
    target.ll_sort_tab = Utils.findRequiredViewAsType(source, R.id.ll_sort_tab, "field 'll_sort_tab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_distance, "field 'tv_sort_distance' and method 'onClick'");
    target.tv_sort_distance = Utils.castView(view, R.id.tv_sort_distance, "field 'tv_sort_distance'", TextView.class);
    tvSortDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_sales, "field 'tv_sort_sales' and method 'onClick'");
    target.tv_sort_sales = Utils.castView(view, R.id.tv_sort_sales, "field 'tv_sort_sales'", TextView.class);
    tvSortSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_low_price, "field 'tv_sort_low_price' and method 'onClick'");
    target.tv_sort_low_price = Utils.castView(view, R.id.tv_sort_low_price, "field 'tv_sort_low_price'", TextView.class);
    tvSortLowPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_high_price, "field 'tv_sort_high_price' and method 'onClick'");
    target.tv_sort_high_price = Utils.castView(view, R.id.tv_sort_high_price, "field 'tv_sort_high_price'", TextView.class);
    tvSortHighPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views are field-only lookups; if the layout lacks any of them, construction
    // throws before the later click targets are wired.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LoadingLayout.class);
    target.goodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.goodsRecyclerView, "field 'goodsRecyclerView'", RecyclerView.class);
    target.shopsRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopsRecyclerView, "field 'shopsRecyclerView'", RecyclerView.class);
    target.recycler_histroy = Utils.findRequiredViewAsType(source, R.id.recycler_histroy, "field 'recycler_histroy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_histroy_layout, "field 'cl_histroy_layout' and method 'onClick'");
    target.cl_histroy_layout = Utils.castView(view, R.id.cl_histroy_layout, "field 'cl_histroy_layout'", ConstraintLayout.class);
    clHistroyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_histroy, "field 'iv_del_histroy' and method 'onClick'");
    target.iv_del_histroy = Utils.castView(view, R.id.iv_del_histroy, "field 'iv_del_histroy'", ImageView.class);
    ivDelHistroyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // home_title_location has no field on the activity; it is found only to attach the click
    // listener, and unbind() clears that listener through homeTitleLocationView.
    view = Utils.findRequiredView(source, R.id.home_title_location, "method 'onClick'");
    homeTitleLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // The target is read and cleared first, so a second unbind() fails here instead of
    // dereferencing the private views it already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field set in the constructor, so the activity no longer holds references
    // into the layout once unbound.
    target.tv_title_loc = null;
    target.back_layout = null;
    target.et_search = null;
    target.tv_search_goods = null;
    target.tv_search_shops = null;
    target.ll_sort_tab = null;
    target.tv_sort_distance = null;
    target.tv_sort_sales = null;
    target.tv_sort_low_price = null;
    target.tv_sort_high_price = null;
    target.refreshLayout = null;
    target.loading_layout = null;
    target.goodsRecyclerView = null;
    target.shopsRecyclerView = null;
    target.recycler_histroy = null;
    target.cl_histroy_layout = null;
    target.iv_del_histroy = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, which
    // would otherwise stay reachable through the view.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    tvSearchGoodsView.setOnClickListener(null);
    tvSearchGoodsView = null;
    tvSearchShopsView.setOnClickListener(null);
    tvSearchShopsView = null;
    tvSortDistanceView.setOnClickListener(null);
    tvSortDistanceView = null;
    tvSortSalesView.setOnClickListener(null);
    tvSortSalesView = null;
    tvSortLowPriceView.setOnClickListener(null);
    tvSortLowPriceView = null;
    tvSortHighPriceView.setOnClickListener(null);
    tvSortHighPriceView = null;
    clHistroyLayoutView.setOnClickListener(null);
    clHistroyLayoutView = null;
    ivDelHistroyView.setOnClickListener(null);
    ivDelHistroyView = null;
    homeTitleLocationView.setOnClickListener(null);
    homeTitleLocationView = null;
  }
}
