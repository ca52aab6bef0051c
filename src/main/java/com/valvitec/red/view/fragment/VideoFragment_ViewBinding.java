/*
 * Binds VideoFragment's annotated view fields by id and sends clicks on the location area, the
 * search bar and the QR button to its onViewClicked. The views that get click listeners are kept
 * here so that unbind can detach them; unbind also clears the fragment's view fields and is
 * allowed only once.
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

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  private View homeTitleLocationView;

  private View llSearchView;

  private View homeQrCodeView;

  /**
   * Each required lookup throws if the id is missing from the layout, and the description string
   * names the field or method in that error.
   */
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    target.homeTitleTv = Utils.findRequiredViewAsType(source, R.id.home_title_tv, "field 'homeTitleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.home_title_location, "field 'homeTitleLocation' and method 'onViewClicked'");
    target.homeTitleLocation = Utils.castView(view, R.id.home_title_location, "field 'homeTitleLocation'", RelativeLayout.class);
    homeTitleLocationView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectText = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'selectText'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_qr_code, "method 'onViewClicked'");
    homeQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTitleTv = null;
    target.homeTitleLocation = null;
    target.selectText = null;
    target.viewpager = null;
    target.tabLayout = null;

    // Listeners are removed so the detached views no longer hold the fragment through their click
    // callbacks.
    homeTitleLocationView.setOnClickListener(null);
    homeTitleLocationView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    homeQrCodeView.setOnClickListener(null);
    homeQrCodeView = null;
  }
}
