/*
 * Finds each widget of the order detail screen under a root view, casts it to the type of the
 * matching OrderDetailActivity field and stores it there. It also attaches a listener to thirteen
 * views that sends their clicks to the activity's single onViewClicked method, and unbind undoes
 * both steps. The constructor must finish before unbind is used. Views that carry a listener are
 * also kept in this object's own fields, so unbind can detach the listeners after it has already
 * nulled the activity's fields. The target reference is the one piece of shared state: unbind
 * clears it, and a second call then fails at once.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.RoundImage.RoundedImageView;

/**
 * Implements butterknife's Unbinder, so whoever holds this object can release every view reference
 * and click listener with one unbind call.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and unbind uses a null value here to detect
   * a repeated call.
   */
  private OrderDetailActivity target;

  /**
   * Raw references to each view that got a click listener, with the red-rule view as the last one.
   * They are set only in the constructor, so unbind relies on the constructor having completed
   * before it calls setOnClickListener(null) on each of them.
   */
  private View orderCommodityTitleView;
  private View backLayoutView;
  private View orderCommodityBtnCancelView;
  private View orderCommodityBtnSureView;
  private View btnHexiaoView;
  private View tvConfirmReceivView;
  private View tvReturnOrderView;
  private View tvDistanceArrowView;
  private View ivDelverCallView;
  private View tvDigRedView;
  private View rlGoodsLayoutView;
  private View tvStagessPayView;
  private View tvRedRuleView;

  /**
   * Searches the window's decor view, so any id in the content view is reachable. This only works
   * once setContentView has run; before that, the first lookup would throw.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is not under source or the view is not of
   * the requested class. The quoted string names the field or method and only feeds that error
   * message. If a lookup throws partway, the fields assigned before it stay set on the activity,
   * and the listeners attached before it stay attached.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // Assigned before any lookup. The listeners below do not read this field, though: they capture
    // the final parameter, so they keep the activity reachable until unbind detaches them.
    this.target = target;

    // Scratch variable, reused for each view that needs both a typed field and a listener.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Bound as a plain View with no cast, so the activity's tv_market field has to be declared as
    // View for this assignment to compile.
    target.tv_market = Utils.findRequiredView(source, R.id.tv_market, "field 'tv_market'");
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Click-bound ids are resolved in two steps. findRequiredView gets the untyped view, with a
    // message naming both the field and onViewClicked. castView then checks the type on its own. A
    // missing id and a wrong widget type therefore give different errors.
    view = Utils.findRequiredView(source, R.id.order_commodity_title, "field 'orderCommodityTitle' and method 'onViewClicked'");
    target.orderCommodityTitle = Utils.castView(view, R.id.order_commodity_title, "field 'orderCommodityTitle'", TextView.class);
    // Kept here so unbind can clear this listener even after the activity's orderCommodityTitle
    // field has been set to null.
    orderCommodityTitleView = view;
    // Butterknife's DebouncingOnClickListener shares one enabled flag across all its instances. A
    // click clears the flag and posts a re-enable to the view. Any further tap on any bound view
    // before the main thread runs that post is dropped, so two fast taps on, say, cancel and then
    // confirm run only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the tapped view to this one method. The activity can therefore
        // tell these thirteen views apart only through that argument, so each new click-bound id
        // needs matching handling there.
        target.onViewClicked(v);
      }
    });
    target.orderCommodityType = Utils.findRequiredViewAsType(source, R.id.order_commodity_type, "field 'orderCommodityType'", TextView.class);
    // The cast targets the app's RoundedImageView. If the layout declares a different widget at
    // this id, castView throws instead of returning a wrong type.
    target.orderCommodityImg = Utils.findRequiredViewAsType(source, R.id.order_commodity_img, "field 'orderCommodityImg'", RoundedImageView.class);
    target.orderCommodityTitleName = Utils.findRequiredViewAsType(source, R.id.order_commodity_title_name, "field 'orderCommodityTitleName'", TextView.class);
    target.iv_shop_header = Utils.findRequiredViewAsType(source, R.id.iv_shop_header, "field 'iv_shop_header'", RoundedImageView.class);
    target.order_commodity_spec = Utils.findRequiredViewAsType(source, R.id.order_commodity_spec, "field 'order_commodity_spec'", TextView.class);
    target.orderCommodityTitleMoney = Utils.findRequiredViewAsType(source, R.id.order_commodity_title_money, "field 'orderCommodityTitleMoney'", TextView.class);
    target.orderCommodityTitleCount = Utils.findRequiredViewAsType(source, R.id.order_commodity_title_count, "field 'orderCommodityTitleCount'", TextView.class);
    target.orderCommodityAllMoney = Utils.findRequiredViewAsType(source, R.id.order_commodity_all_money, "field 'orderCommodityAllMoney'", TextView.class);
    target.orderCommodityActualMoney = Utils.findRequiredViewAsType(source, R.id.order_commodity_actual_money, "field 'orderCommodityActualMoney'", TextView.class);
    target.orderCommodityDispatchMoney = Utils.findRequiredViewAsType(source, R.id.order_commodity_dispatch_money, "field 'orderCommodityDispatchMoney'", TextView.class);
    target.rlReceivInfoLayout = Utils.findRequiredViewAsType(source, R.id.rl_receiv_info_layout, "field 'rlReceivInfoLayout'", RelativeLayout.class);
    target.rl_dispatch_layout = Utils.findRequiredViewAsType(source, R.id.rl_dispatch_layout, "field 'rl_dispatch_layout'", RelativeLayout.class);
    target.orderReceivInfoTv = Utils.findRequiredViewAsType(source, R.id.order_receiv_info_tv, "field 'orderReceivInfoTv'", TextView.class);
    target.orderCommodityNumberTv = Utils.findRequiredViewAsType(source, R.id.order_commodity_number_tv, "field 'orderCommodityNumberTv'", TextView.class);
    target.orderCommodityDateTv = Utils.findRequiredViewAsType(source, R.id.order_commodity_date_tv, "field 'orderCommodityDateTv'", TextView.class);
    target.orderCommodityPaymentTypeTv = Utils.findRequiredViewAsType(source, R.id.order_commodity_payment_type_tv, "field 'orderCommodityPaymentTypeTv'", TextView.class);
    target.orderCommodityBtnRl = Utils.findRequiredViewAsType(source, R.id.order_commodity_btn_rl, "field 'orderCommodityBtnRl'", RelativeLayout.class);
    // The back layout is a RelativeLayout click target, so a tap anywhere inside it reaches
    // onViewClicked through the same shared handler.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderCommodityTime = Utils.findRequiredViewAsType(source, R.id.order_commodity_time, "field 'orderCommodityTime'", TextView.class);
    // Like tv_market, this and the rule and message views on the next lines come back as untyped
    // Views, with no cast check.
    target.orderCommodityCouponView = Utils.findRequiredView(source, R.id.order_commodity_coupon_view, "field 'orderCommodityCouponView'");
    target.orderCommodityCouponCode = Utils.findRequiredViewAsType(source, R.id.order_commodity_coupon_code, "field 'orderCommodityCouponCode'", TextView.class);
    target.orderCommodityUseRuleView = Utils.findRequiredView(source, R.id.order_commodity_use_rule_view, "field 'orderCommodityUseRuleView'");
    target.orderCommodityCouponLl = Utils.findRequiredViewAsType(source, R.id.order_commodity_coupon_ll, "field 'orderCommodityCouponLl'", LinearLayout.class);
    target.orderCommodityMessageView = Utils.findRequiredView(source, R.id.order_commodity_message_view, "field 'orderCommodityMessageView'");
    target.orderCommodityNumber = Utils.findRequiredViewAsType(source, R.id.order_commodity_number, "field 'orderCommodityNumber'", TextView.class);
    target.orderCommodityDate = Utils.findRequiredViewAsType(source, R.id.order_commodity_date, "field 'orderCommodityDate'", TextView.class);
    target.orderCommodityPayDate = Utils.findRequiredViewAsType(source, R.id.order_commodity_pay_date, "field 'orderCommodityPayDate'", TextView.class);
    target.orderCommodityPayDateTv = Utils.findRequiredViewAsType(source, R.id.order_commodity_pay_date_tv, "field 'orderCommodityPayDateTv'", TextView.class);
    target.orderCommodityPayDateRl = Utils.findRequiredViewAsType(source, R.id.order_commodity_pay_date_rl, "field 'orderCommodityPayDateRl'", RelativeLayout.class);
    target.orderCommodityUseDate = Utils.findRequiredViewAsType(source, R.id.order_commodity_use_date, "field 'orderCommodityUseDate'", TextView.class);
    target.orderCommodityUseDateTv = Utils.findRequiredViewAsType(source, R.id.order_commodity_use_date_tv, "field 'orderCommodityUseDateTv'", TextView.class);
    target.orderCommodityUseDateRl = Utils.findRequiredViewAsType(source, R.id.order_commodity_use_date_rl, "field 'orderCommodityUseDateRl'", RelativeLayout.class);
    target.orderCommodityPaymentType = Utils.findRequiredViewAsType(source, R.id.order_commodity_payment_type, "field 'orderCommodityPaymentType'", TextView.class);
    target.orderCommodityPaymentTypeRl = Utils.findRequiredViewAsType(source, R.id.order_commodity_payment_type_rl, "field 'orderCommodityPaymentTypeRl'", RelativeLayout.class);
    // Cancel and confirm are bound one after the other as TextViews. Both land in onViewClicked,
    // so only the id of the passed view tells them apart.
    view = Utils.findRequiredView(source, R.id.order_commodity_btn_cancel, "field 'orderCommodityBtnCancel' and method 'onViewClicked'");
    target.orderCommodityBtnCancel = Utils.castView(view, R.id.order_commodity_btn_cancel, "field 'orderCommodityBtnCancel'", TextView.class);
    orderCommodityBtnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_commodity_btn_sure, "field 'orderCommodityBtnSure' and method 'onViewClicked'");
    target.orderCommodityBtnSure = Utils.castView(view, R.id.order_commodity_btn_sure, "field 'orderCommodityBtnSure'", TextView.class);
    orderCommodityBtnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name does not follow the id here: order_commodity_payment_trading_rl fills
    // orderCommodityTradingLayout. Renaming either side means changing both the id and the quoted
    // message.
    target.orderCommodityTradingLayout = Utils.findRequiredViewAsType(source, R.id.order_commodity_payment_trading_rl, "field 'orderCommodityTradingLayout'", RelativeLayout.class);
    target.orderTradingStatus = Utils.findRequiredViewAsType(source, R.id.order_trading_status, "field 'orderTradingStatus'", TextView.class);
    target.captureCode = Utils.findRequiredViewAsType(source, R.id.capture_code, "field 'captureCode'", ImageView.class);
    target.orderCommodityCouponTitle = Utils.findRequiredViewAsType(source, R.id.order_commodity_coupon_title, "field 'orderCommodityCouponTitle'", TextView.class);
    target.shopCoupon = Utils.findRequiredViewAsType(source, R.id.shop_coupon, "field 'shopCoupon'", LinearLayout.class);
    target.orderCommodityDateRl = Utils.findRequiredViewAsType(source, R.id.order_commodity_date_rl, "field 'orderCommodityDateRl'", RelativeLayout.class);
    target.orderTradingType = Utils.findRequiredViewAsType(source, R.id.order_trading_type, "field 'orderTradingType'", TextView.class);
    target.acturePayLayout = Utils.findRequiredViewAsType(source, R.id.acture_pay_layout, "field 'acturePayLayout'", RelativeLayout.class);
    target.orderCommodityRefundDate = Utils.findRequiredViewAsType(source, R.id.order_commodity_refund_date, "field 'orderCommodityRefundDate'", TextView.class);
    // Bound like the other click targets. Its hint text view is looked up two lines later without
    // a listener.
    view = Utils.findRequiredView(source, R.id.btn_hexiao, "field 'btnHexiao' and method 'onViewClicked'");
    target.btnHexiao = Utils.castView(view, R.id.btn_hexiao, "field 'btnHexiao'", TextView.class);
    btnHexiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.useRules = Utils.findRequiredViewAsType(source, R.id.use_rules, "field 'useRules'", TextView.class);
    target.hexiaoHint = Utils.findRequiredViewAsType(source, R.id.hexiao_hint, "field 'hexiaoHint'", TextView.class);
    // The confirm-receipt and return-order text views are next, each getting its own debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm_receiv, "field 'tv_confirm_receiv' and method 'onViewClicked'");
    target.tv_confirm_receiv = Utils.castView(view, R.id.tv_confirm_receiv, "field 'tv_confirm_receiv'", TextView.class);
    tvConfirmReceivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_order, "field 'tv_return_order' and method 'onViewClicked'");
    target.tv_return_order = Utils.castView(view, R.id.tv_return_order, "field 'tv_return_order'", TextView.class);
    tvReturnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Again the id and field names differ: clUserAddress is cast to the androidx ConstraintLayout
    // and stored as clUserAddressLayout.
    target.clUserAddressLayout = Utils.findRequiredViewAsType(source, R.id.clUserAddress, "field 'clUserAddressLayout'", ConstraintLayout.class);
    target.tvUserAddr = Utils.findRequiredViewAsType(source, R.id.tvUserAddr, "field 'tvUserAddr'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    // The distance-arrow text view also forwards its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvDistanceArrow, "field 'tvDistanceArrow' and method 'onViewClicked'");
    target.tvDistanceArrow = Utils.castView(view, R.id.tvDistanceArrow, "field 'tvDistanceArrow'", TextView.class);
    tvDistanceArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cl_ship_layout = Utils.findRequiredViewAsType(source, R.id.cl_ship_layout, "field 'cl_ship_layout'", ConstraintLayout.class);
    target.tv_delver_status = Utils.findRequiredViewAsType(source, R.id.tv_delver_status, "field 'tv_delver_status'", TextView.class);
    target.tv_delver_alert = Utils.findRequiredViewAsType(source, R.id.tv_delver_alert, "field 'tv_delver_alert'", TextView.class);
    // The call icon is cast to a plain ImageView rather than RoundedImageView. A layout change to
    // another widget class would make castView throw here.
    view = Utils.findRequiredView(source, R.id.iv_delver_call, "field 'iv_delver_call' and method 'onViewClicked'");
    target.iv_delver_call = Utils.castView(view, R.id.iv_delver_call, "field 'iv_delver_call'", ImageView.class);
    ivDelverCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_baina = Utils.findRequiredViewAsType(source, R.id.tv_baina, "field 'tv_baina'", TextView.class);
    target.tv_quanyi = Utils.findRequiredViewAsType(source, R.id.tv_quanyi, "field 'tv_quanyi'", TextView.class);
    target.ll_pay_tip = Utils.findRequiredViewAsType(source, R.id.ll_pay_tip, "field 'll_pay_tip'", LinearLayout.class);
    target.ll_pay_tips_one = Utils.findRequiredViewAsType(source, R.id.ll_pay_tips_one, "field 'll_pay_tips_one'", LinearLayout.class);
    target.tv_pay_tips_two = Utils.findRequiredViewAsType(source, R.id.tv_pay_tips_two, "field 'tv_pay_tips_two'", TextView.class);
    target.cl_dig_red_layout = Utils.findRequiredViewAsType(source, R.id.cl_dig_red_layout, "field 'cl_dig_red_layout'", ConstraintLayout.class);
    target.tv_red_title = Utils.findRequiredViewAsType(source, R.id.tv_red_title, "field 'tv_red_title'", TextView.class);
    target.tv_red_down_time = Utils.findRequiredViewAsType(source, R.id.tv_red_down_time, "field 'tv_red_down_time'", TextView.class);
    target.tv_red_money = Utils.findRequiredViewAsType(source, R.id.tv_red_money, "field 'tv_red_money'", TextView.class);
    target.tv_red_result = Utils.findRequiredViewAsType(source, R.id.tv_red_result, "field 'tv_red_result'", TextView.class);
    // The dig-red button sits inside cl_dig_red_layout, which was bound just above without a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_dig_red, "field 'tv_dig_red' and method 'onViewClicked'");
    target.tv_dig_red = Utils.castView(view, R.id.tv_dig_red, "field 'tv_dig_red'", TextView.class);
    tvDigRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_lucky_layout = Utils.findRequiredViewAsType(source, R.id.rl_lucky_layout, "field 'rl_lucky_layout'", RelativeLayout.class);
    target.tv_lucky_money = Utils.findRequiredViewAsType(source, R.id.tv_lucky_money, "field 'tv_lucky_money'", TextView.class);
    // The whole goods row is clickable. It is cast to RelativeLayout, so the layout must keep that
    // class or a subclass at this id.
    view = Utils.findRequiredView(source, R.id.rl_goods_layout, "field 'rl_goods_layout' and method 'onViewClicked'");
    target.rl_goods_layout = Utils.castView(view, R.id.rl_goods_layout, "field 'rl_goods_layout'", RelativeLayout.class);
    rlGoodsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Despite the ll prefix, this id is cast to ConstraintLayout, so declaring it as a
    // LinearLayout in the layout would fail at bind time.
    target.ll_stagess_pay_layout = Utils.findRequiredViewAsType(source, R.id.ll_stagess_pay_layout, "field 'll_stagess_pay_layout'", ConstraintLayout.class);
    target.iv_stages_status = Utils.findRequiredViewAsType(source, R.id.iv_stages_status, "field 'iv_stages_status'", ImageView.class);
    target.tv_stages_one = Utils.findRequiredViewAsType(source, R.id.tv_stages_one, "field 'tv_stages_one'", TextView.class);
    target.tv_stages_two = Utils.findRequiredViewAsType(source, R.id.tv_stages_two, "field 'tv_stages_two'", TextView.class);
    target.tv_stages_three = Utils.findRequiredViewAsType(source, R.id.tv_stages_three, "field 'tv_stages_three'", TextView.class);
    // The last of the stage-payment views, and the only one of them with a click listener.
    view = Utils.findRequiredView(source, R.id.tv_stagess_pay, "field 'tv_stagess_pay' and method 'onViewClicked'");
    target.tv_stagess_pay = Utils.castView(view, R.id.tv_stagess_pay, "field 'tv_stagess_pay'", TextView.class);
    tvStagessPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The only binding with no activity field. The message names just the method, and after this
    // constructor the view can be reached only through tvRedRuleView.
    view = Utils.findRequiredView(source, R.id.tv_red_rule, "method 'onViewClicked'");
    tvRedRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local variable and clears the field before anything else. A second
    // unbind then throws "Bindings already cleared." instead of nulling an activity that was
    // already released.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor assigned. Any activity code that touches these
    // views after unbind sees null.
    target.refreshLayout = null;
    target.tv_market = null;
    target.titleText = null;
    target.orderCommodityTitle = null;
    target.orderCommodityType = null;
    target.orderCommodityImg = null;
    target.orderCommodityTitleName = null;
    target.iv_shop_header = null;
    target.order_commodity_spec = null;
    target.orderCommodityTitleMoney = null;
    target.orderCommodityTitleCount = null;
    target.orderCommodityAllMoney = null;
    target.orderCommodityActualMoney = null;
    target.orderCommodityDispatchMoney = null;
    target.rlReceivInfoLayout = null;
    target.rl_dispatch_layout = null;
    target.orderReceivInfoTv = null;
    target.orderCommodityNumberTv = null;
    target.orderCommodityDateTv = null;
    target.orderCommodityPaymentTypeTv = null;
    target.orderCommodityBtnRl = null;
    target.backLayout = null;
    target.orderCommodityTime = null;
    target.orderCommodityCouponView = null;
    target.orderCommodityCouponCode = null;
    target.orderCommodityUseRuleView = null;
    target.orderCommodityCouponLl = null;
    target.orderCommodityMessageView = null;
    target.orderCommodityNumber = null;
    target.orderCommodityDate = null;
    target.orderCommodityPayDate = null;
    target.orderCommodityPayDateTv = null;
    target.orderCommodityPayDateRl = null;
    target.orderCommodityUseDate = null;
    target.orderCommodityUseDateTv = null;
    target.orderCommodityUseDateRl = null;
    target.orderCommodityPaymentType = null;
    target.orderCommodityPaymentTypeRl = null;
    target.orderCommodityBtnCancel = null;
    target.orderCommodityBtnSure = null;
    target.orderCommodityTradingLayout = null;
    target.orderTradingStatus = null;
    target.captureCode = null;
    target.orderCommodityCouponTitle = null;
    target.shopCoupon = null;
    target.orderCommodityDateRl = null;
    target.orderTradingType = null;
    target.acturePayLayout = null;
    target.orderCommodityRefundDate = null;
    target.btnHexiao = null;
    target.useRules = null;
    target.hexiaoHint = null;
    target.tv_confirm_receiv = null;
    target.tv_return_order = null;
    target.clUserAddressLayout = null;
    target.tvUserAddr = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvDistanceArrow = null;
    target.cl_ship_layout = null;
    target.tv_delver_status = null;
    target.tv_delver_alert = null;
    target.iv_delver_call = null;
    target.tv_baina = null;
    target.tv_quanyi = null;
    target.ll_pay_tip = null;
    target.ll_pay_tips_one = null;
    target.tv_pay_tips_two = null;
    target.cl_dig_red_layout = null;
    target.tv_red_title = null;
    target.tv_red_down_time = null;
    target.tv_red_money = null;
    target.tv_red_result = null;
    target.tv_dig_red = null;
    target.rl_lucky_layout = null;
    target.tv_lucky_money = null;
    target.rl_goods_layout = null;
    target.ll_stagess_pay_layout = null;
    target.iv_stages_status = null;
    target.tv_stages_one = null;
    target.tv_stages_two = null;
    target.tv_stages_three = null;
    target.tv_stagess_pay = null;

    // Detaching matters because each anonymous listener captured the activity through the
    // constructor's final parameter, independently of this.target. While attached, a listener
    // keeps the activity reachable from its view.
    orderCommodityTitleView.setOnClickListener(null);
    orderCommodityTitleView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    orderCommodityBtnCancelView.setOnClickListener(null);
    orderCommodityBtnCancelView = null;
    orderCommodityBtnSureView.setOnClickListener(null);
    orderCommodityBtnSureView = null;
    btnHexiaoView.setOnClickListener(null);
    btnHexiaoView = null;
    tvConfirmReceivView.setOnClickListener(null);
    tvConfirmReceivView = null;
    tvReturnOrderView.setOnClickListener(null);
    tvReturnOrderView = null;
    tvDistanceArrowView.setOnClickListener(null);
    tvDistanceArrowView = null;
    ivDelverCallView.setOnClickListener(null);
    ivDelverCallView = null;
    tvDigRedView.setOnClickListener(null);
    tvDigRedView = null;
    rlGoodsLayoutView.setOnClickListener(null);
    rlGoodsLayoutView = null;
    tvStagessPayView.setOnClickListener(null);
    tvStagessPayView = null;
    // This is the view that has no activity field, so this is its only release. Like the other
    // stored views, it is non-null here because the constructor finished.
    tvRedRuleView.setOnClickListener(null);
    tvRedRuleView = null;
  }
}
