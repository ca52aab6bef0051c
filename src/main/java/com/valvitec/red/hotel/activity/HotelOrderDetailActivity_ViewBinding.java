/*
 * Binds the hotel order detail screen's status, cancellation policy, payment, hotel, room, guest
 * and order-info views to fields of HotelOrderDetailActivity, and wires four clickable views to
 * its handlers. Lookups run in the constructor and each one throws if its id is missing from the
 * source view or the view has a different type. The listener views are kept in private fields so
 * that unbind() can detach them after nulling every activity field it set. Create the binding once
 * the layout is inflated, and call unbind() once.
 */
package com.valvitec.red.hotel.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.RoundImage.RoundedImageView;

public class HotelOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound-state flag: non-null from construction until unbind(), null afterwards.
   */
  private HotelOrderDetailActivity target;

  /**
   * Holds the pay-now view so its listener can be removed in unbind(); the three fields below do
   * the same for cancel, honus and back.
   */
  private View viewPayNow;

  private View viewCancel;

  private View viewHonus;

  private View viewBackLayout;

  public HotelOrderDetailActivity_ViewBinding(HotelOrderDetailActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public HotelOrderDetailActivity_ViewBinding(final HotelOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // This view and the ones down to llBottom are plain field bindings: each must exist with
    // exactly the stated type or findRequiredViewAsType throws IllegalStateException naming the
    // field.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvStatusBig = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_detail_status_big, "field 'tvStatusBig'", TextView.class);
    target.llPolicyCard = Utils.findRequiredViewAsType(source, R.id.ll_hotel_order_detail_policy_card, "field 'llPolicyCard'", LinearLayout.class);
    target.tvCancelLead = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_detail_cancel_lead, "field 'tvCancelLead'", TextView.class);
    target.tvCancelDeadline = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_detail_cancel_deadline, "field 'tvCancelDeadline'", TextView.class);
    target.tvCancelDesc = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_detail_cancel_desc, "field 'tvCancelDesc'", TextView.class);
    target.tvPayLabel = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_detail_pay_label, "field 'tvPayLabel'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_detail_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tvDailyPrices = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_detail_daily_prices, "field 'tvDailyPrices'", TextView.class);
    target.llHotelCard = Utils.findRequiredViewAsType(source, R.id.ll_hotel_order_detail_hotel_card, "field 'llHotelCard'", LinearLayout.class);
    // The hotel image is bound as the project's RoundedImageView type, so the layout element must
    // be that class or a subclass for the cast check to pass.
    target.ivHotel = Utils.findRequiredViewAsType(source, R.id.iv_hotel_order_detail_hotel, "field 'ivHotel'", RoundedImageView.class);
    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_detail_hotel_name, "field 'tvHotelName'", TextView.class);
    target.tvHotelAddress = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_detail_hotel_address, "field 'tvHotelAddress'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_detail_room_name, "field 'tvRoomName'", TextView.class);
    target.tvRoomSub = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_detail_room_sub, "field 'tvRoomSub'", TextView.class);
    target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_detail_check_in, "field 'tvCheckIn'", TextView.class);
    target.tvCheckOut = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_detail_check_out, "field 'tvCheckOut'", TextView.class);
    target.tvGuestNames = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_detail_guest_names, "field 'tvGuestNames'", TextView.class);
    target.tvGuestPhone = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_detail_guest_phone, "field 'tvGuestPhone'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_detail_sn, "field 'tvSn'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_detail_time, "field 'tvTime'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_detail_pay_method, "field 'tvPayMethod'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_hotel_order_detail, "field 'progressBar'", ProgressBar.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_hotel_order_detail_bottom, "field 'llBottom'", LinearLayout.class);
    // Views that are both a field and a click target are looked up once, cast for the field, then
    // reused as the listener owner.
    view = Utils.findRequiredView(source, R.id.tv_hotel_order_detail_pay_now, "field 'tvPayNow' and method 'onPayNow'");
    target.tvPayNow = Utils.castView(view, R.id.tv_hotel_order_detail_pay_now, "field 'tvPayNow'", TextView.class);
    viewPayNow = view;
    // Debounced so that a rapid second tap is dropped while the first is still being handled,
    // which keeps onPayNow() from firing twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hotel_order_detail_cancel, "field 'tvCancel' and method 'onCancelOrder'");
    target.tvCancel = Utils.castView(view, R.id.tv_hotel_order_detail_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelOrder();
      }
    });
    // The reward money view is bound as a field only; it has no click handler.
    target.tv_room_reward_money = Utils.findRequiredViewAsType(source, R.id.tv_room_reward_money, "field 'tv_room_reward_money'", TextView.class);
    // The honus view is both a field and a click target routed to onHonus().
    view = Utils.findRequiredView(source, R.id.tv_order_honus, "field 'tv_order_honus' and method 'onHonus'");
    target.tv_order_honus = Utils.castView(view, R.id.tv_order_honus, "field 'tv_order_honus'", TextView.class);
    viewHonus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHonus();
      }
    });
    // The back layout is not stored on the activity; only viewBackLayout holds it, for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onBack'");
    viewBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    HotelOrderDetailActivity target = this.target;
    // A repeated unbind() throws here without touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity view field set in the constructor is nulled so that the activity keeps no
    // views after unbinding.
    target.titleText = null;
    target.tvStatusBig = null;
    target.llPolicyCard = null;
    target.tvCancelLead = null;
    target.tvCancelDeadline = null;
    target.tvCancelDesc = null;
    target.tvPayLabel = null;
    target.tvPayAmount = null;
    target.tvDailyPrices = null;
    target.llHotelCard = null;
    target.ivHotel = null;
    target.tvHotelName = null;
    target.tvHotelAddress = null;
    target.tvRoomName = null;
    target.tvRoomSub = null;
    target.tvCheckIn = null;
    target.tvCheckOut = null;
    target.tvGuestNames = null;
    target.tvGuestPhone = null;
    target.tvSn = null;
    target.tvTime = null;
    target.tvPayMethod = null;
    target.progressBar = null;
    target.llBottom = null;
    target.tvPayNow = null;
    target.tvCancel = null;
    target.tv_room_reward_money = null;
    target.tv_order_honus = null;

    // Each anonymous listener captures the activity, so clearing it stops the view from keeping
    // the activity alive.
    viewPayNow.setOnClickListener(null);
    viewPayNow = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewHonus.setOnClickListener(null);
    viewHonus = null;
    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
  }
}
