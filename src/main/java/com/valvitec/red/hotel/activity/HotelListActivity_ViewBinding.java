/*
 * Connects the hotel list screen's views to fields of HotelListActivity and routes taps on them to
 * its handler methods, using ButterKnife's lookup helpers. The constructor must run after the
 * activity's content view is set, because every lookup requires the view to exist and to have the
 * expected type. The single-argument constructor searches the window's decor view. Clickable views
 * are remembered in private fields so that unbind() can remove their listeners after clearing the
 * activity's view fields, and unbind() may run only once.
 */
package com.valvitec.red.hotel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class HotelListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(), which is how a second unbind() call is detected and rejected.
   */
  private HotelListActivity target;

  /**
   * Each view that carries a click listener is kept in its own field like this one, so unbind()
   * can remove that listener later; views bound only as fields get no entry here.
   */
  private View viewCity;

  private View viewDateIn;

  private View viewDateOut;

  private View viewSortLow;

  private View viewSortHigh;

  private View viewSortRating;

  private View viewSortPriceStar;

  private View viewBack;

  private View viewSearch;

  public HotelListActivity_ViewBinding(HotelListActivity target) {
    // Uses the whole window as the search root, so the activity must already have called
    // setContentView or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public HotelListActivity_ViewBinding(final HotelListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent from source, and the
    // description string names the field and method in that message; castView then throws if the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_hotel_list_city, "field 'tvHotelListCity' and method 'onPickCity'");
    target.tvHotelListCity = Utils.castView(view, R.id.tv_hotel_list_city, "field 'tvHotelListCity'", TextView.class);
    viewCity = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap calls onPickCity() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hotel_list_date_in, "field 'tvHotelListDateIn' and method 'onDateIn'");
    target.tvHotelListDateIn = Utils.castView(view, R.id.tv_hotel_list_date_in, "field 'tvHotelListDateIn'", TextView.class);
    viewDateIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hotel_list_date_out, "field 'tvHotelListDateOut' and method 'onDateOut'");
    target.tvHotelListDateOut = Utils.castView(view, R.id.tv_hotel_list_date_out, "field 'tvHotelListDateOut'", TextView.class);
    viewDateOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateOut();
      }
    });
    // The keyword box is bound as a field only, with no listener, so it needs no saved view for
    // unbind().
    target.etHotelListKeyword = Utils.findRequiredViewAsType(source, R.id.et_hotel_list_keyword, "field 'etHotelListKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_hotel_sort_low_price, "field 'tvSortLowPrice' and method 'onSortLow'");
    target.tvSortLowPrice = Utils.castView(view, R.id.tv_hotel_sort_low_price, "field 'tvSortLowPrice'", TextView.class);
    viewSortLow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortLow();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hotel_sort_high_price, "field 'tvSortHighPrice' and method 'onSortHigh'");
    target.tvSortHighPrice = Utils.castView(view, R.id.tv_hotel_sort_high_price, "field 'tvSortHighPrice'", TextView.class);
    viewSortHigh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortHigh();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hotel_sort_good_rating, "field 'tvSortGoodRating' and method 'onSortRating'");
    target.tvSortGoodRating = Utils.castView(view, R.id.tv_hotel_sort_good_rating, "field 'tvSortGoodRating'", TextView.class);
    viewSortRating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hotel_sort_price_star, "field 'tvSortPriceStar' and method 'onSortPriceStar'");
    target.tvSortPriceStar = Utils.castView(view, R.id.tv_hotel_sort_price_star, "field 'tvSortPriceStar'", TextView.class);
    viewSortPriceStar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortPriceStar();
      }
    });
    target.rvHotelList = Utils.findRequiredViewAsType(source, R.id.rv_hotel_list, "field 'rvHotelList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // The back and search views have handlers but no activity field, so only viewBack and
    // viewSearch hold them.
    view = Utils.findRequiredView(source, R.id.fl_hotel_list_back, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hotel_list_search_btn, "method 'onSearchClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    HotelListActivity target = this.target;
    // Calling unbind() a second time fails here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding no longer holds the activity even if a later
    // line throws.
    this.target = null;

    target.tvHotelListCity = null;
    target.tvHotelListDateIn = null;
    target.tvHotelListDateOut = null;
    target.etHotelListKeyword = null;
    target.tvSortLowPrice = null;
    target.tvSortHighPrice = null;
    target.tvSortGoodRating = null;
    target.tvSortPriceStar = null;
    target.rvHotelList = null;
    target.refreshLayout = null;
    target.loadingLayout = null;

    // Removing the listener matters because each anonymous listener captures the activity; a view
    // that outlives unbind() would otherwise keep the activity reachable.
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewDateIn.setOnClickListener(null);
    viewDateIn = null;
    viewDateOut.setOnClickListener(null);
    viewDateOut = null;
    viewSortLow.setOnClickListener(null);
    viewSortLow = null;
    viewSortHigh.setOnClickListener(null);
    viewSortHigh = null;
    viewSortRating.setOnClickListener(null);
    viewSortRating = null;
    viewSortPriceStar.setOnClickListener(null);
    viewSortPriceStar = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
