/*
 * Wires the views of a MineFragment layout into the fragment and routes their clicks back to it,
 * using ButterKnife's lookup helpers. The constructor finds each view by id inside the given
 * source view, casts it to the field's type and stores it on the fragment. Each clickable view
 * also gets a debouncing listener that forwards to the fragment's single onViewClicked handler,
 * and is kept in a private field here. unbind is called once after construction to clear the
 * fragment's fields and detach every listener; a second call throws.
 */
package com.valvitec.red.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * This and the following private View fields exist only so unbind can reach each clicked view
   * again and remove its listener. The fragment cannot see them.
   */
  private View promptlyBtnView;

  private View myView;

  private View payView;

  private View redView;

  private View billView;

  private View orderView;

  private View setView;

  private View videoBusinessView;

  private View videoLiveView;

  private View groupView;

  private View groupRlView;

  private View shipView;

  private View billBackView;

  private View showView;

  private View revenueView;

  private View qrcodeView;

  /**
   * source must be the inflated root that contains every listed id. A missing id makes the
   * required-view lookup throw, with the quoted field or method description in the message. A view
   * of the wrong class makes the cast throw, so the layout and the fragment's field types must
   * agree.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.userDataLl = Utils.findRequiredViewAsType(source, R.id.mine_user_data_ll, "field 'userDataLl'", LinearLayout.class);
    // A clickable view is fetched once as a plain View and then cast for the fragment field, so
    // one instance receives both the field assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.mine_promptly_btn, "field 'minePromptlyBtn' and method 'onViewClicked'");
    target.minePromptlyBtn = Utils.castView(view, R.id.mine_promptly_btn, "field 'minePromptlyBtn'", TextView.class);
    promptlyBtnView = view;
    // Every listener calls the same onViewClicked and passes the clicked view, so the fragment
    // must tell the sources apart from that view, for example by its id. The debouncing base class
    // suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineTitleImg = Utils.findRequiredViewAsType(source, R.id.mine_title_img, "field 'mineTitleImg'", CircleImageView.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.minePhone = Utils.findRequiredViewAsType(source, R.id.mine_phone, "field 'minePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_my, "field 'mineMy' and method 'onViewClicked'");
    target.mineMy = Utils.castView(view, R.id.mine_my, "field 'mineMy'", RelativeLayout.class);
    myView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.minePayImg = Utils.findRequiredViewAsType(source, R.id.mine_pay_img, "field 'minePayImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_pay, "field 'minePay' and method 'onViewClicked'");
    target.minePay = Utils.castView(view, R.id.mine_pay, "field 'minePay'", RelativeLayout.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineRedImg = Utils.findRequiredViewAsType(source, R.id.mine_red_img, "field 'mineRedImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_red, "field 'mineRed' and method 'onViewClicked'");
    target.mineRed = Utils.castView(view, R.id.mine_red, "field 'mineRed'", RelativeLayout.class);
    redView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineBillImg = Utils.findRequiredViewAsType(source, R.id.mine_bill_img, "field 'mineBillImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_bill, "field 'mineBill' and method 'onViewClicked'");
    target.mineBill = Utils.castView(view, R.id.mine_bill, "field 'mineBill'", RelativeLayout.class);
    billView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineOrderImg = Utils.findRequiredViewAsType(source, R.id.mine_order_img, "field 'mineOrderImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_order, "field 'mineOrder' and method 'onViewClicked'");
    target.mineOrder = Utils.castView(view, R.id.mine_order, "field 'mineOrder'", RelativeLayout.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineSetImg = Utils.findRequiredViewAsType(source, R.id.mine_set_img, "field 'mineSetImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_set, "field 'mineSet' and method 'onViewClicked'");
    target.mineSet = Utils.castView(view, R.id.mine_set, "field 'mineSet'", RelativeLayout.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two video entries are image views that are bound and made clickable directly, with no
    // separate icon field.
    view = Utils.findRequiredView(source, R.id.video_business, "field 'videoBusiness' and method 'onViewClicked'");
    target.videoBusiness = Utils.castView(view, R.id.video_business, "field 'videoBusiness'", ImageView.class);
    videoBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_live, "field 'videoLive' and method 'onViewClicked'");
    target.videoLive = Utils.castView(view, R.id.video_live, "field 'videoLive'", ImageView.class);
    videoLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineShowImg = Utils.findRequiredViewAsType(source, R.id.mine_show_img, "field 'mineShowImg'", ImageView.class);
    // mine_group and mine_group_rl are separate click targets with separate fields, and both go to
    // the same handler.
    view = Utils.findRequiredView(source, R.id.mine_group, "field 'mineGroup' and method 'onViewClicked'");
    target.mineGroup = Utils.castView(view, R.id.mine_group, "field 'mineGroup'", RelativeLayout.class);
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_group_rl, "field 'mineGroupRl' and method 'onViewClicked'");
    target.mineGroupRl = Utils.castView(view, R.id.mine_group_rl, "field 'mineGroupRl'", RelativeLayout.class);
    groupRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineGroupTv = Utils.findRequiredViewAsType(source, R.id.mine_group_tv, "field 'mineGroupTv'", TextView.class);
    // The fragment field is named rlMineShip while the id is mine_ship. Renaming either side means
    // changing this line and its description string together.
    view = Utils.findRequiredView(source, R.id.mine_ship, "field 'rlMineShip' and method 'onViewClicked'");
    target.rlMineShip = Utils.castView(view, R.id.mine_ship, "field 'rlMineShip'", RelativeLayout.class);
    shipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two text views are bound for display only and get no listener.
    target.tv_has_new_grab = Utils.findRequiredViewAsType(source, R.id.tv_has_new_grab, "field 'tv_has_new_grab'", TextView.class);
    target.tv_new_update = Utils.findRequiredViewAsType(source, R.id.tv_new_update, "field 'tv_new_update'", TextView.class);
    // From here on the views are click targets only. The fragment has no field for them, so the
    // stored private reference is the only handle kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.mine_bill_back, "method 'onViewClicked'");
    billBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_show, "method 'onViewClicked'");
    showView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_revenue, "method 'onViewClicked'");
    revenueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'onViewClicked'");
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared before the rest of the work, so a second unbind finds null and throws
    // instead of touching the fragment again.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding the old view tree. Any later access
    // then fails with a NullPointerException instead of acting on views that are no longer shown.
    target.userDataLl = null;
    target.minePromptlyBtn = null;
    target.mineTitleImg = null;
    target.mineName = null;
    target.minePhone = null;
    target.mineMy = null;
    target.minePayImg = null;
    target.minePay = null;
    target.mineRedImg = null;
    target.mineRed = null;
    target.mineBillImg = null;
    target.mineBill = null;
    target.mineOrderImg = null;
    target.mineOrder = null;
    target.mineSetImg = null;
    target.mineSet = null;
    target.videoBusiness = null;
    target.videoLive = null;
    target.mineShowImg = null;
    target.mineGroup = null;
    target.mineGroupRl = null;
    target.mineGroupTv = null;
    target.rlMineShip = null;
    target.tv_has_new_grab = null;
    target.tv_new_update = null;

    // Each stored view is read, its field is cleared, and its listener is removed. Removing the
    // listener drops the anonymous listener, which holds the fragment. This block relies on the
    // constructor having set every one of these fields.
    View view;
    view = promptlyBtnView;
    promptlyBtnView = null;
    view.setOnClickListener(null);
    view = myView;
    myView = null;
    view.setOnClickListener(null);
    view = payView;
    payView = null;
    view.setOnClickListener(null);
    view = redView;
    redView = null;
    view.setOnClickListener(null);
    view = billView;
    billView = null;
    view.setOnClickListener(null);
    view = orderView;
    orderView = null;
    view.setOnClickListener(null);
    view = setView;
    setView = null;
    view.setOnClickListener(null);
    view = videoBusinessView;
    videoBusinessView = null;
    view.setOnClickListener(null);
    view = videoLiveView;
    videoLiveView = null;
    view.setOnClickListener(null);
    view = groupView;
    groupView = null;
    view.setOnClickListener(null);
    view = groupRlView;
    groupRlView = null;
    view.setOnClickListener(null);
    view = shipView;
    shipView = null;
    view.setOnClickListener(null);
    view = billBackView;
    billBackView = null;
    view.setOnClickListener(null);
    view = showView;
    showView = null;
    view.setOnClickListener(null);
    view = revenueView;
    revenueView = null;
    view.setOnClickListener(null);
    view = qrcodeView;
    qrcodeView = null;
    view.setOnClickListener(null);
  }
}
