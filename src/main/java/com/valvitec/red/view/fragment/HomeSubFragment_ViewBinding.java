/*
 * Connects HomeSubFragment's annotated fields to the views of its inflated layout. The constructor
 * looks up each view by id, casts it to the field's type and stores it on the fragment. It also
 * attaches a click listener to the back-to-top button that forwards clicks to onViewClicked.
 * unbind reverses all of this by clearing every field and the listener, and can run only once for
 * each binding.
 */
package com.valvitec.red.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.HeaderRecyclerView;
import com.valvitec.red.widget.LoadingLayout;

public class HomeSubFragment_ViewBinding implements Unbinder {
  private HomeSubFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment's dingbuBtn field has been cleared.
   */
  private View dingbuBtnView;

  @UiThread
  public HomeSubFragment_ViewBinding(final HomeSubFragment target, View source) {
    this.target = target;

    View view;
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler_view, "field 'homeRecyclerView'", HeaderRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.home_huidingbu_btn, "field 'dingbuBtn' and method 'onViewClicked'");
    target.dingbuBtn = Utils.castView(view, R.id.home_huidingbu_btn, "field 'dingbuBtn'", ImageView.class);
    dingbuBtnView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive in quick
    // succession before passing one on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_tv, "field 'marqueeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSubFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRecyclerView = null;
    target.refreshLayout = null;
    target.dingbuBtn = null;
    target.loadingLayout = null;
    target.marqueeView = null;

    dingbuBtnView.setOnClickListener(null);
    dingbuBtnView = null;
  }
}
