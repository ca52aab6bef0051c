/*
 * Connects LocationActivity's annotated fields to the views in its layout and wires four of them
 * to onViewClicked; unbind reverses both. The one-argument constructor searches the window's decor
 * view, so it must run after setContentView, as onCreate does. Each lookup throws an exception
 * naming the field when the id is missing or the view has a different type.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.valvitec.red.R;
import com.valvitec.red.widget.ClearEditText;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View backLayoutView;
  private View titleRightView;
  private View handLocationView;
  private View layoutView;

  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    backLayoutView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been fully
    // handled, so a quick double tap on a button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding only need to be found and type-checked.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_mapview, "field 'mMapView'", TextureMapView.class);
    target.mIvCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_location_icon, "field 'mIvCenterIcon'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_poi_list, "field 'mListView'", ListView.class);
    target.mRlMapLayout = Utils.findRequiredViewAsType(source, R.id.maplayout, "field 'mRlMapLayout'", RelativeLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mTvAddress'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.hand_location, "field 'handLocation' and method 'onViewClicked'");
    target.handLocation = Utils.castView(view, R.id.hand_location, "field 'handLocation'", ImageView.class);
    handLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
    target.layout = Utils.castView(view, R.id.layout, "field 'layout'", LinearLayout.class);
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleRight = null;
    target.mMapView = null;
    target.mIvCenterIcon = null;
    target.mListView = null;
    target.mRlMapLayout = null;
    target.mTvAddress = null;
    target.addressLayout = null;
    target.handLocation = null;
    target.mEtSearch = null;
    target.layout = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    handLocationView.setOnClickListener(null);
    handLocationView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
