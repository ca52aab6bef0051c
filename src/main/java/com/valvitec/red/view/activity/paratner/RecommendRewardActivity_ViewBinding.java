/*
 * Connects RecommendRewardActivity's annotated fields to views under the given root, and routes
 * clicks on the title-right entry, the withdraw button and the back area to its onViewClicked. The
 * one-argument constructor uses the activity window's decor view as the root. unbind clears every
 * bound field and listener and may be called only once.
 */
package com.valvitec.red.view.activity.paratner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RecommendRewardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RecommendRewardActivity target;

  /**
   * Each of these three fields holds a view whose listener is set here, so unbind can remove it
   * later. The back area's view is kept only for that purpose, because the activity has no field
   * for it.
   */
  private View view2131363358;

  private View view2131365148;

  private View view2131362039;

  public RecommendRewardActivity_ViewBinding(RecommendRewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendRewardActivity_ViewBinding(final RecommendRewardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the view is
    // missing, so the layout must contain every id used here.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.iv_head_bg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'iv_head_bg'", ImageView.class);
    // Found and cast in separate steps because the same view gets both a field and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'll_title_right' and method 'onViewClicked'");
    target.ll_title_right = Utils.castView(view, R.id.ll_title_right, "field 'll_title_right'", LinearLayout.class);
    view2131363358 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // starts one screen or one bank list request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_withdraw_money = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tv_withdraw_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tv_withdraw' and method 'onViewClicked'");
    target.tv_withdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    view2131365148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_dai_money = Utils.findRequiredViewAsType(source, R.id.tv_dai_money, "field 'tv_dai_money'", TextView.class);
    target.tv_yi_money = Utils.findRequiredViewAsType(source, R.id.tv_yi_money, "field 'tv_yi_money'", TextView.class);
    target.tv_yi_tixian_money = Utils.findRequiredViewAsType(source, R.id.tv_yi_tixian_money, "field 'tv_yi_tixian_money'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view2131362039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendRewardActivity target = this.target;
    // A second call throws here, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.iv_head_bg = null;
    target.ll_title_right = null;
    target.tv_withdraw_money = null;
    target.tv_withdraw = null;
    target.tv_dai_money = null;
    target.tv_yi_money = null;
    target.tv_yi_tixian_money = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Listeners are removed so the views no longer reference the activity.
    view2131363358.setOnClickListener(null);
    view2131363358 = null;
    view2131365148.setOnClickListener(null);
    view2131365148 = null;
    view2131362039.setOnClickListener(null);
    view2131362039 = null;
  }
}
