/*
 * Binds ShopDetailActivity's layout views to its fields and sends clicks on eight of them to the
 * activity's onViewClicked(View). The constructor finds each view by id under a root view and
 * casts it for its field. For click targets it also stores the view privately, so unbind() can
 * later detach the listener. Three click targets (rl_live_status, tv_go_home, ll_bottom_chat) have
 * no field on the activity and are held only here. unbind() clears fields and listeners and may
 * run only once.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.HeaderRecyclerView;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the binding as cleared.
   */
  private ShopDetailActivity target;

  private View backView;

  private View llNormalBuyView;

  private View llGroupBuyView;

  private View goBuyLauoutView;

  private View llNoDataView;

  private View rlLiveStatusView;

  private View tvGoHomeView;

  private View llBottomChatView;

  /**
   * Looks views up from the window's decor view, so they must already be inflated into the
   * activity's window, or the lookups throw.
   */
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back view is fetched once as a View, cast to ImageView for the field, and given the
    // listener; a missing id or a wrong view type throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // All click targets share onViewClicked, which must tell them apart by id; the debouncing
    // listener ignores a click that comes before an earlier one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only views such as these get no listener and therefore no private reference.
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.shareShop = Utils.findRequiredViewAsType(source, R.id.share_shop, "field 'shareShop'", ImageView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", HeaderRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.buyPrice = Utils.findRequiredViewAsType(source, R.id.buy_price, "field 'buyPrice'", TextView.class);
    // goBuyLauout2 and go_buy_lauout are separate ids; only go_buy_lauout gets a click listener.
    target.goBuyLauout2 = Utils.findRequiredViewAsType(source, R.id.go_buy_lauout2, "field 'goBuyLauout2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_normal_buy, "field 'll_normal_buy' and method 'onViewClicked'");
    target.ll_normal_buy = Utils.castView(view, R.id.ll_normal_buy, "field 'll_normal_buy'", LinearLayout.class);
    llNormalBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_buy, "field 'll_group_buy' and method 'onViewClicked'");
    target.ll_group_buy = Utils.castView(view, R.id.ll_group_buy, "field 'll_group_buy'", LinearLayout.class);
    llGroupBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_buy_price = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tv_buy_price'", TextView.class);
    target.tv_group_price = Utils.findRequiredViewAsType(source, R.id.tv_group_price, "field 'tv_group_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_buy_lauout, "field 'go_buy_lauout' and method 'onViewClicked'");
    target.go_buy_lauout = Utils.castView(view, R.id.go_buy_lauout, "field 'go_buy_lauout'", LinearLayout.class);
    goBuyLauoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_bottom_text = Utils.findRequiredViewAsType(source, R.id.tv_bottom_text, "field 'tv_bottom_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data' and method 'onViewClicked'");
    target.ll_no_data = Utils.castView(view, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    llNoDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field is assigned for this view; the private reference is the only way unbind() can reach
    // its listener.
    view = Utils.findRequiredView(source, R.id.rl_live_status, "method 'onViewClicked'");
    rlLiveStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onViewClicked'");
    tvGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_chat, "method 'onViewClicked'");
    llBottomChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetailActivity target = this.target;
    // Reading and nulling target first makes a repeated unbind() throw IllegalStateException
    // rather than fail on the private views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fifteen fields assigned in the constructor are cleared; the three click-only views
    // never had activity fields.
    target.back = null;
    target.titleCenter = null;
    target.shareShop = null;
    target.recycleview = null;
    target.refreshLayout = null;
    target.bottomLayout = null;
    target.buyPrice = null;
    target.goBuyLauout2 = null;
    target.ll_normal_buy = null;
    target.ll_group_buy = null;
    target.tv_buy_price = null;
    target.tv_group_price = null;
    target.go_buy_lauout = null;
    target.tv_bottom_text = null;
    target.ll_no_data = null;

    // Detaching each listener drops its captured reference to the activity; the view reference is
    // then nulled as well.
    backView.setOnClickListener(null);
    backView = null;
    llNormalBuyView.setOnClickListener(null);
    llNormalBuyView = null;
    llGroupBuyView.setOnClickListener(null);
    llGroupBuyView = null;
    goBuyLauoutView.setOnClickListener(null);
    goBuyLauoutView = null;
    llNoDataView.setOnClickListener(null);
    llNoDataView = null;
    rlLiveStatusView.setOnClickListener(null);
    rlLiveStatusView = null;
    tvGoHomeView.setOnClickListener(null);
    tvGoHomeView = null;
    llBottomChatView.setOnClickListener(null);
    llBottomChatView = null;
  }
}
