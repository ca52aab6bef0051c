/*
 * Connects CommonSubFragment's view fields to the views of its inflated layout and wires three of
 * them to the fragment's onViewClicked handler. The constructor looks up each id in source, checks
 * the view's type and stores it on the fragment. unbind reverses this by nulling every field and
 * removing the three click listeners. It may run once per binding; a second call throws.
 */
package com.valvitec.red.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;
import com.valvitec.red.widget.RoundImage.RoundedImageView;

public class CommonSubFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null also marks the bindings as already cleared.
   */
  private CommonSubFragment target;

  /**
   * The three clickable views are kept here only so that unbind can detach their listeners after
   * the fragment's fields are cleared.
   */
  private View dingbuBtnView;

  private View ivBainaImgView;

  private View tvAddRuleView;

  @UiThread
  public CommonSubFragment_ViewBinding(final CommonSubFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has another type. The quoted text names the field in that message.
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler_view, "field 'homeRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    View view;
    // Clickable views are fetched as a plain View first so a listener can be attached, then cast
    // separately for the typed field.
    view = Utils.findRequiredView(source, R.id.home_huidingbu_btn, "field 'dingbuBtn' and method 'onViewClicked'");
    target.dingbuBtn = Utils.castView(view, R.id.home_huidingbu_btn, "field 'dingbuBtn'", ImageView.class);
    dingbuBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished with the
    // current one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same method with the tapped view. onViewClicked therefore
        // receives home_huidingbu_btn, iv_baina_img or tv_add_rule and has to tell them apart by
        // the view.
        target.onViewClicked(clicked);
      }
    });
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.slide_indicator_point, "field 'seekbar'", SeekBar.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
    target.head_viewpager = Utils.findRequiredViewAsType(source, R.id.head_viewpager, "field 'head_viewpager'", ViewPager.class);
    target.header_recyclerview = Utils.findRequiredViewAsType(source, R.id.header_recyclerview, "field 'header_recyclerview'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_tv, "field 'marqueeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_baina_img, "field 'iv_baina_img' and method 'onViewClicked'");
    target.iv_baina_img = Utils.castView(view, R.id.iv_baina_img, "field 'iv_baina_img'", RoundedImageView.class);
    ivBainaImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_top_bar_layout = Utils.findRequiredViewAsType(source, R.id.ll_top_bar_layout, "field 'll_top_bar_layout'", LinearLayout.class);
    target.ll_activity_bg = Utils.findRequiredViewAsType(source, R.id.ll_activity_bg, "field 'll_activity_bg'", LinearLayout.class);
    target.tv_activity_status_text = Utils.findRequiredViewAsType(source, R.id.tv_activity_status_text, "field 'tv_activity_status_text'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
    target.tv_seconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tv_seconds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_rule, "field 'tv_add_rule' and method 'onViewClicked'");
    target.tv_add_rule = Utils.castView(view, R.id.tv_add_rule, "field 'tv_add_rule'", TextView.class);
    tvAddRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommonSubFragment target = this.target;
    // A second unbind fails here instead of running again, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.dingbuBtn = null;
    target.seekbar = null;
    target.headerLayout = null;
    target.head_viewpager = null;
    target.header_recyclerview = null;
    target.scrollview = null;
    target.marqueeView = null;
    target.iv_baina_img = null;
    target.ll_top_bar_layout = null;
    target.ll_activity_bg = null;
    target.tv_activity_status_text = null;
    target.ll_time = null;
    target.tv_hour = null;
    target.tv_minute = null;
    target.tv_seconds = null;
    target.tv_add_rule = null;

    // The anonymous listeners capture the fragment, so leaving them attached would keep it
    // reachable through these views after unbind.
    dingbuBtnView.setOnClickListener(null);
    dingbuBtnView = null;
    ivBainaImgView.setOnClickListener(null);
    ivBainaImgView = null;
    tvAddRuleView.setOnClickListener(null);
    tvAddRuleView = null;
  }
}
