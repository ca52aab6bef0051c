/*
 * Binds the views of the second payment-type screen to fields of a PayTypeActivity2 and wires
 * twelve clickable views to its single onViewClicked handler. Construction looks up each view by
 * resource id, casts it to the declared widget type and stores it on the activity, so the activity
 * may only touch those fields after this binder exists. Clickable views are also kept in this
 * object's own fields so that unbind can later detach their listeners. unbind must run exactly
 * once, after which both the activity's view fields and the stored views are null.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.PwdEditText;

public class PayTypeActivity2_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views; unbind sets it to null, which also marks the bindings as
   * already cleared.
   */
  private PayTypeActivity2 target;

  /**
   * References to every view given a click listener. They are held here even where the activity
   * has no field for the view (back_layout, tv_recharge), so unbind can remove each listener.
   */
  private View clZhongyuanPayView;
  private View clAliStagesView;
  private View llPocketPayView;
  private View llWechatPayView;
  private View llAliPayView;
  private View clWeizhiPayView;
  private View tvZhongyuanPayApplyView;
  private View payTypeSurePayBtnView;
  private View tvWeizhiBankView;
  private View ivCloseView;
  private View backLayoutView;
  private View tvRechargeView;

  /**
   * Binds against the activity's window decor view, so the activity's content layout must already
   * be set; otherwise the required lookups below find nothing and throw.
   */
  public PayTypeActivity2_ViewBinding(PayTypeActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view containing all the ids below can be passed as source. Each findRequired call
   * throws an IllegalStateException naming the quoted field or method when the id is absent or the
   * view has another type. A layout missing even one of these ids therefore fails at bind time
   * rather than later through a null field.
   */
  public PayTypeActivity2_ViewBinding(final PayTypeActivity2 target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same instance is both cast into the activity field
    // and given a listener.
    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    // Clickable views are fetched untyped first and then cast. The description names both the
    // field and the handler, so a failure message points at both uses.
    view = Utils.findRequiredView(source, R.id.cl_zhongyuan_pay, "field 'cl_zhongyuan_pay' and method 'onViewClicked'");
    target.cl_zhongyuan_pay = Utils.castView(view, R.id.cl_zhongyuan_pay, "field 'cl_zhongyuan_pay'", ConstraintLayout.class);
    clZhongyuanPayView = view;
    // Each listener forwards the tapped view to the shared onViewClicked, which must tell the
    // cases apart by that view. For example, a tap on cl_zhongyuan_pay arrives with p0 whose id is
    // R.id.cl_zhongyuan_pay. DebouncingOnClickListener filters clicks that follow too quickly
    // after an earlier one, so a rapid double tap does not reach the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_ali_stages, "field 'cl_ali_stages' and method 'onViewClicked'");
    target.cl_ali_stages = Utils.castView(view, R.id.cl_ali_stages, "field 'cl_ali_stages'", ConstraintLayout.class);
    clAliStagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pocket_pay, "field 'll_pocket_pay' and method 'onViewClicked'");
    target.ll_pocket_pay = Utils.castView(view, R.id.ll_pocket_pay, "field 'll_pocket_pay'", LinearLayout.class);
    llPocketPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "field 'll_wechat_pay' and method 'onViewClicked'");
    target.ll_wechat_pay = Utils.castView(view, R.id.ll_wechat_pay, "field 'll_wechat_pay'", LinearLayout.class);
    llWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali_pay, "field 'll_ali_pay' and method 'onViewClicked'");
    target.ll_ali_pay = Utils.castView(view, R.id.ll_ali_pay, "field 'll_ali_pay'", LinearLayout.class);
    llAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_weizhi_pay, "field 'cl_weizhi_pay' and method 'onViewClicked'");
    target.cl_weizhi_pay = Utils.castView(view, R.id.cl_weizhi_pay, "field 'cl_weizhi_pay'", ConstraintLayout.class);
    clWeizhiPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here down to tv_pocket_tip the views are display-only: they get typed lookups with no
    // listener, so they need no entry in the stored-view fields.
    target.iv_zhongyuan_select = Utils.findRequiredViewAsType(source, R.id.iv_zhongyuan_select, "field 'iv_zhongyuan_select'", ImageView.class);
    target.iv_ali_stages_select = Utils.findRequiredViewAsType(source, R.id.iv_ali_stages_select, "field 'iv_ali_stages_select'", ImageView.class);
    target.iv_weizhi_select = Utils.findRequiredViewAsType(source, R.id.iv_weizhi_select, "field 'iv_weizhi_select'", ImageView.class);
    target.iv_wechat_select = Utils.findRequiredViewAsType(source, R.id.iv_wechat_select, "field 'iv_wechat_select'", ImageView.class);
    target.iv_ali_select = Utils.findRequiredViewAsType(source, R.id.iv_ali_select, "field 'iv_ali_select'", ImageView.class);
    target.ll_tab_total_layouts = Utils.findRequiredViewAsType(source, R.id.ll_tab_total_layouts, "field 'll_tab_total_layouts'", LinearLayout.class);
    target.tv_tab_total_fee = Utils.findRequiredViewAsType(source, R.id.tv_tab_total_fee, "field 'tv_tab_total_fee'", TextView.class);
    target.cl_tab_stagess_layouts = Utils.findRequiredViewAsType(source, R.id.cl_tab_stagess_layouts, "field 'cl_tab_stagess_layouts'", ConstraintLayout.class);
    target.tv_tab_stagess_fee = Utils.findRequiredViewAsType(source, R.id.tv_tab_stagess_fee, "field 'tv_tab_stagess_fee'", TextView.class);
    target.tv_tab_stagess_num = Utils.findRequiredViewAsType(source, R.id.tv_tab_stagess_num, "field 'tv_tab_stagess_num'", TextView.class);
    target.tv_tab_stagess_unit = Utils.findRequiredViewAsType(source, R.id.tv_tab_stagess_unit, "field 'tv_tab_stagess_unit'", TextView.class);
    target.tv_ali_stages_num_txt = Utils.findRequiredViewAsType(source, R.id.tv_ali_stages_num_txt, "field 'tv_ali_stages_num_txt'", TextView.class);
    target.tv_ali_stages_num = Utils.findRequiredViewAsType(source, R.id.tv_ali_stages_num, "field 'tv_ali_stages_num'", TextView.class);
    target.tv_ali_pay_tip = Utils.findRequiredViewAsType(source, R.id.tv_ali_pay_tip, "field 'tv_ali_pay_tip'", TextView.class);
    target.tv_ali_stages_alert = Utils.findRequiredViewAsType(source, R.id.tv_ali_stages_alert, "field 'tv_ali_stages_alert'", TextView.class);
    target.tv_zhongyuan_num_txt = Utils.findRequiredViewAsType(source, R.id.tv_zhongyuan_num_txt, "field 'tv_zhongyuan_num_txt'", TextView.class);
    target.tv_zhongyuan_stages_num = Utils.findRequiredViewAsType(source, R.id.tv_zhongyuan_stages_num, "field 'tv_zhongyuan_stages_num'", TextView.class);
    target.tv_zhongyuan_pay_tip = Utils.findRequiredViewAsType(source, R.id.tv_zhongyuan_pay_tip, "field 'tv_zhongyuan_pay_tip'", TextView.class);
    target.tv_zhongyuan_stages_alert = Utils.findRequiredViewAsType(source, R.id.tv_zhongyuan_stages_alert, "field 'tv_zhongyuan_stages_alert'", TextView.class);
    target.tv_pay_pocket_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_pocket_money, "field 'tv_pay_pocket_money'", TextView.class);
    target.tv_pocket_tip = Utils.findRequiredViewAsType(source, R.id.tv_pocket_tip, "field 'tv_pocket_tip'", TextView.class);
    // Text views can also be clickable. This one and the two after it follow the same find, cast,
    // store and listen steps as the layouts above.
    view = Utils.findRequiredView(source, R.id.tv_zhongyuan_pay_apply, "field 'tv_zhongyuan_pay_apply' and method 'onViewClicked'");
    target.tv_zhongyuan_pay_apply = Utils.castView(view, R.id.tv_zhongyuan_pay_apply, "field 'tv_zhongyuan_pay_apply'", TextView.class);
    tvZhongyuanPayApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_type_sure_pay_btn, "field 'pay_type_sure_pay_btn' and method 'onViewClicked'");
    target.pay_type_sure_pay_btn = Utils.castView(view, R.id.pay_type_sure_pay_btn, "field 'pay_type_sure_pay_btn'", TextView.class);
    payTypeSurePayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weizhi_bank, "field 'tv_weizhi_bank' and method 'onViewClicked'");
    target.tv_weizhi_bank = Utils.castView(view, R.id.tv_weizhi_bank, "field 'tv_weizhi_bank'", TextView.class);
    tvWeizhiBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views of the password entry area. The typed lookup checks that pwd_edit_text really is the
    // custom PwdEditText class, and throws if it is not.
    target.layout_pass_view = Utils.findRequiredViewAsType(source, R.id.layout_pass_view, "field 'layout_pass_view'", ConstraintLayout.class);
    target.pwd_edit_text = Utils.findRequiredViewAsType(source, R.id.pwd_edit_text, "field 'pwd_edit_text'", PwdEditText.class);
    target.tv_code_error = Utils.findRequiredViewAsType(source, R.id.tv_code_error, "field 'tv_code_error'", TextView.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    // iv_close is the only ImageView given a listener. Like the others, it reaches the activity
    // through onViewClicked, distinguished by its id.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_parent_supper_layout = Utils.findRequiredViewAsType(source, R.id.ll_parent_supper_layout, "field 'll_parent_supper_layout'", LinearLayout.class);
    target.ll_parent_weizhi_layout = Utils.findRequiredViewAsType(source, R.id.ll_parent_weizhi_layout, "field 'll_parent_weizhi_layout'", LinearLayout.class);
    target.ll_parent_alipay_layout = Utils.findRequiredViewAsType(source, R.id.ll_parent_alipay_layout, "field 'll_parent_alipay_layout'", LinearLayout.class);
    target.ll_parent_pocket_pay = Utils.findRequiredViewAsType(source, R.id.ll_parent_pocket_pay, "field 'll_parent_pocket_pay'", LinearLayout.class);
    target.ll_parent_zhongyuan = Utils.findRequiredViewAsType(source, R.id.ll_parent_zhongyuan, "field 'll_parent_zhongyuan'", LinearLayout.class);
    target.ll_jichu_layout = Utils.findRequiredViewAsType(source, R.id.ll_jichu_layout, "field 'll_jichu_layout'", LinearLayout.class);
    // back_layout and tv_recharge only get a listener. The activity has no field for them, so the
    // description mentions just the method, and the view is referenced only by this binder.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are nulled.
    PayTypeActivity2 target = this.target;
    // A second unbind call finds target already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each of the activity's view fields lets the views be released with the activity.
    // Code that reads these fields after unbind sees null.
    target.titleText = null;
    target.tv_total_money = null;
    target.cl_zhongyuan_pay = null;
    target.cl_ali_stages = null;
    target.ll_pocket_pay = null;
    target.ll_wechat_pay = null;
    target.ll_ali_pay = null;
    target.cl_weizhi_pay = null;
    target.iv_zhongyuan_select = null;
    target.iv_ali_stages_select = null;
    target.iv_weizhi_select = null;
    target.iv_wechat_select = null;
    target.iv_ali_select = null;
    target.ll_tab_total_layouts = null;
    target.tv_tab_total_fee = null;
    target.cl_tab_stagess_layouts = null;
    target.tv_tab_stagess_fee = null;
    target.tv_tab_stagess_num = null;
    target.tv_tab_stagess_unit = null;
    target.tv_ali_stages_num_txt = null;
    target.tv_ali_stages_num = null;
    target.tv_ali_pay_tip = null;
    target.tv_ali_stages_alert = null;
    target.tv_zhongyuan_num_txt = null;
    target.tv_zhongyuan_stages_num = null;
    target.tv_zhongyuan_pay_tip = null;
    target.tv_zhongyuan_stages_alert = null;
    target.tv_pay_pocket_money = null;
    target.tv_pocket_tip = null;
    target.tv_zhongyuan_pay_apply = null;
    target.pay_type_sure_pay_btn = null;
    target.tv_weizhi_bank = null;
    target.layout_pass_view = null;
    target.pwd_edit_text = null;
    target.tv_code_error = null;
    target.tv_order_money = null;
    target.iv_close = null;
    target.ll_parent_supper_layout = null;
    target.ll_parent_weizhi_layout = null;
    target.ll_parent_alipay_layout = null;
    target.ll_parent_pocket_pay = null;
    target.ll_parent_zhongyuan = null;
    target.ll_jichu_layout = null;

    // Each stored view has its listener removed before the reference is dropped. The anonymous
    // listener captures the activity, so leaving it attached would keep the activity reachable
    // through the view.
    clZhongyuanPayView.setOnClickListener(null);
    clZhongyuanPayView = null;
    clAliStagesView.setOnClickListener(null);
    clAliStagesView = null;
    llPocketPayView.setOnClickListener(null);
    llPocketPayView = null;
    llWechatPayView.setOnClickListener(null);
    llWechatPayView = null;
    llAliPayView.setOnClickListener(null);
    llAliPayView = null;
    clWeizhiPayView.setOnClickListener(null);
    clWeizhiPayView = null;
    tvZhongyuanPayApplyView.setOnClickListener(null);
    tvZhongyuanPayApplyView = null;
    payTypeSurePayBtnView.setOnClickListener(null);
    payTypeSurePayBtnView = null;
    tvWeizhiBankView.setOnClickListener(null);
    tvWeizhiBankView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    // back_layout and tv_recharge are cleared only here, since the activity holds no field for
    // them.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
  }
}
