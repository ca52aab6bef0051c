/*
 * Wires HotelConfirmOrderActivity's order-confirmation views to its fields: stay and room details,
 * room-count stepper, guest names container, phone, quick-pay and Alipay choices, totals, and the
 * password-entry overlay. It also connects nine views to its click handlers. Each clickable view
 * is kept in its own field, view through view9, so unbind can detach exactly those listeners. A
 * view that is both a field and a click target is found once, then cast to the field's type.
 * unbind clears target first, then nulls every field and removes every listener, so a second call
 * throws.
 */
package com.valvitec.red.hotel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.PwdEditText;

public class HotelConfirmOrderActivity_ViewBinding implements Unbinder {
  private HotelConfirmOrderActivity target;

  /**
   * Holds the room-minus button; the constructor declares a local of the same name, which is why
   * it is assigned through this.view there.
   */
  private View view;

  /**
   * view2 through view9 hold, in order, room-plus, quick-pay container, quick-pay title, Alipay
   * row, nights detail, overlay close, back and pay-now.
   */
  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  public HotelConfirmOrderActivity_ViewBinding(HotelConfirmOrderActivity target) {
    // The window's decor view is the lookup root, so every id below must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public HotelConfirmOrderActivity_ViewBinding(final HotelConfirmOrderActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup; its value is copied into a numbered field before the next
    // lookup overwrites it.
    View view;
    target.tvHotelTitle = Utils.findRequiredViewAsType(source, R.id.tv_confirm_hotel_title, "field 'tvHotelTitle'", TextView.class);
    target.tvStayPeriod = Utils.findRequiredViewAsType(source, R.id.tv_confirm_stay_period, "field 'tvStayPeriod'", TextView.class);
    target.tvStayPeriodOut = Utils.findRequiredViewAsType(source, R.id.tv_confirm_stay_period_out, "field 'tvStayPeriodOut'", TextView.class);
    target.tvStayPeriodDay = Utils.findRequiredViewAsType(source, R.id.tv_confirm_stay_period_day, "field 'tvStayPeriodDay'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_confirm_room_name, "field 'tvRoomName'", TextView.class);
    target.tvBedBreakfast = Utils.findRequiredViewAsType(source, R.id.tv_confirm_bed_breakfast, "field 'tvBedBreakfast'", TextView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_confirm_tags, "field 'llTags'", LinearLayout.class);
    target.tvTagCancel = Utils.findRequiredViewAsType(source, R.id.tv_confirm_tag_cancel, "field 'tvTagCancel'", TextView.class);
    target.tvTagConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm_tag_confirm, "field 'tvTagConfirm'", TextView.class);
    // The description names both the field and the handler, so a missing-view error says what
    // depended on it.
    view = Utils.findRequiredView(source, R.id.tv_room_count_minus, "field 'tvRoomMinus' and method 'onMinusRoom'");
    // castView fails if the found view is not a TextView, rather than storing a wrong type.
    target.tvRoomMinus = Utils.castView(view, R.id.tv_room_count_minus, "field 'tvRoomMinus'", TextView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onMinusRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room_count_plus, "field 'tvRoomPlus' and method 'onPlusRoom'");
    target.tvRoomPlus = Utils.castView(view, R.id.tv_room_count_plus, "field 'tvRoomPlus'", TextView.class);
    // No local shadows view2, so the plain name refers to the field.
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlusRoom();
      }
    });
    target.tvRoomCountValue = Utils.findRequiredViewAsType(source, R.id.tv_room_count_value, "field 'tvRoomCountValue'", TextView.class);
    target.llGuestNames = Utils.findRequiredViewAsType(source, R.id.ll_guest_names_container, "field 'llGuestNames'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_confirm_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cl_pay_quick, "field 'clPayQuick' and method 'onSelectQuick'");
    // Stored as the found View with no cast, unlike the TextView-typed buttons.
    target.clPayQuick = view;
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectQuick();
      }
    });
    // The quick-pay title is clickable on its own, separate from the container above, and calls
    // onQuickBankClick.
    view = Utils.findRequiredView(source, R.id.tv_pay_quick_title, "field 'tvPayQuickBank' and method 'onQuickBankClick'");
    target.tvPayQuickBank = Utils.castView(view, R.id.tv_pay_quick_title, "field 'tvPayQuickBank'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuickBankClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_alipay, "field 'llPayAlipay' and method 'onSelectAli'");
    target.llPayAlipay = Utils.castView(view, R.id.ll_pay_alipay, "field 'llPayAlipay'", LinearLayout.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAli();
      }
    });
    // Check marks are bound with no type check, as plain views.
    target.ivQuickCheck = Utils.findRequiredView(source, R.id.iv_pay_quick_check, "field 'ivQuickCheck'");
    target.ivAliCheck = Utils.findRequiredView(source, R.id.iv_pay_ali_check, "field 'ivAliCheck'");
    target.tvNoticeBody = Utils.findRequiredViewAsType(source, R.id.tv_confirm_notice_body, "field 'tvNoticeBody'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_confirm_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_nights_detail, "field 'tvNightsDetail' and method 'onNightsDetail'");
    target.tvNightsDetail = Utils.castView(view, R.id.tv_confirm_nights_detail, "field 'tvNightsDetail'", TextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNightsDetail();
      }
    });
    target.tvConfirmRewardMoney = Utils.findRequiredViewAsType(source, R.id.tv_confirm_reward_money, "field 'tvConfirmRewardMoney'", TextView.class);
    // The password overlay and its parts are found under the same root, so they must be part of
    // the activity layout itself.
    target.layoutPassView = Utils.findRequiredView(source, R.id.layout_pass_view, "field 'layoutPassView'");
    target.tvPassOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvPassOrderMoney'", TextView.class);
    target.tvPassCodeError = Utils.findRequiredViewAsType(source, R.id.tv_code_error, "field 'tvPassCodeError'", TextView.class);
    target.pwdPassEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit_text, "field 'pwdPassEdit'", PwdEditText.class);
    // Closing the overlay calls onSmsPassClose, not onBack.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivPassClose' and method 'onSmsPassClose'");
    target.ivPassClose = view;
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmsPassClose();
      }
    });
    // Back and pay-now are click targets only; no target field receives them.
    view = Utils.findRequiredView(source, R.id.fl_confirm_order_back, "method 'onBack'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay_now, "method 'onPayNow'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayNow();
      }
    });
  }

  @Override
  public void unbind() {
    HotelConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so a repeat call hits the guard above.
    this.target = null;

    target.tvHotelTitle = null;
    target.tvStayPeriod = null;
    target.tvStayPeriodOut = null;
    target.tvStayPeriodDay = null;
    target.tvRoomName = null;
    target.tvBedBreakfast = null;
    target.llTags = null;
    target.tvTagCancel = null;
    target.tvTagConfirm = null;
    target.tvRoomMinus = null;
    target.tvRoomPlus = null;
    target.tvRoomCountValue = null;
    target.llGuestNames = null;
    target.etPhone = null;
    target.clPayQuick = null;
    target.tvPayQuickBank = null;
    target.llPayAlipay = null;
    target.ivQuickCheck = null;
    target.ivAliCheck = null;
    target.tvNoticeBody = null;
    target.tvTotalPrice = null;
    target.tvNightsDetail = null;
    target.tvConfirmRewardMoney = null;
    target.layoutPassView = null;
    target.tvPassOrderMoney = null;
    target.tvPassCodeError = null;
    target.pwdPassEdit = null;
    target.ivPassClose = null;

    // Each stored view has its listener removed and is then released; the listeners hold target,
    // so skipping this would keep the activity reachable.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
  }
}
