/*
 * Connects CityListActivity's search field, list and index bar fields, and its back-button click,
 * to views found under a root view, and undoes that in unbind. The one-argument constructor uses
 * the window's decor view as root. Each lookup is required, so a missing or mistyped view fails at
 * binding time. unbind can succeed once only, because it clears the target before anything else.
 */
package com.valvitec.red.hotel.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.im.IndexBar.widget.IndexBar;

public class CityListActivity_ViewBinding implements Unbinder {
  private CityListActivity target;

  /**
   * Keeps the back view so unbind can detach its click listener.
   */
  private View view;

  public CityListActivity_ViewBinding(CityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityListActivity_ViewBinding(final CityListActivity target, View source) {
    this.target = target;

    View view;
    target.etCitySearch = Utils.findRequiredViewAsType(source, R.id.et_city_search, "field 'etCitySearch'", EditText.class);
    target.rvCityList = Utils.findRequiredViewAsType(source, R.id.rv_city_list, "field 'rvCityList'", RecyclerView.class);
    target.indexBarCity = Utils.findRequiredViewAsType(source, R.id.index_bar_city, "field 'indexBarCity'", IndexBar.class);
    view = Utils.findRequiredView(source, R.id.fl_city_back, "method 'onBack'");
    this.view = view;
    // Debounced listener forwards the clicked view to onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CityListActivity target = this.target;
    // target is nulled on the first call, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCitySearch = null;
    target.rvCityList = null;
    target.indexBarCity = null;

    // Removing the listener drops its reference to target, and nulling the field releases the
    // view.
    view.setOnClickListener(null);
    view = null;
  }
}
