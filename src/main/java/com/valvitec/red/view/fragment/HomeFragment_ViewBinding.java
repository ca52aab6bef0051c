/*
 * Assigns HomeFragment's view fields from the inflated layout and sends clicks on the location, QR
 * and search views to onViewClicked through debouncing listeners. The constructor takes the layout
 * root. unbind reverses every assignment and listener, and it can succeed only once per binding.
 */
package com.valvitec.red.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.valvitec.red.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The views that received click listeners, kept so unbind can remove those listeners.
   */
  private View view7f0a0422;

  private View view7f0a041e;

  private View view7f0a0606;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when an id is absent from the layout or has the wrong type,
    // naming the field or method in the message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.home_title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_title_location, "field 'locationRl' and method 'onViewClicked'");
    target.locationRl = Utils.castView(view, R.id.home_title_location, "field 'locationRl'", RelativeLayout.class);
    view7f0a0422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_qr_code, "field 'homeQrCode' and method 'onViewClicked'");
    target.homeQrCode = Utils.castView(view, R.id.home_qr_code, "field 'homeQrCode'", RelativeLayout.class);
    view7f0a041e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    // The search view is only a click target, so no HomeFragment field is assigned for it.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view7f0a0606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.locationRl = null;
    target.homeQrCode = null;
    target.viewpager = null;
    target.tabLayout = null;

    // Removing the listeners drops their references to the fragment along with the cleared fields.
    view7f0a0422.setOnClickListener(null);
    view7f0a0422 = null;
    view7f0a041e.setOnClickListener(null);
    view7f0a041e = null;
    view7f0a0606.setOnClickListener(null);
    view7f0a0606 = null;
  }
}
