/*
 * Binds the views of the first payment-type screen to fields of a PayTypeActivity and sends taps
 * on six views to its onViewClicked method. The constructor resolves each id to a typed view and
 * assigns it to the activity. For clickable views it also keeps a reference in this binder. unbind
 * later nulls the activity's fields, removes those listeners, and may be called only once.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class PayTypeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the bindings are gone, and a further unbind call throws.
   */
  private PayTypeActivity target;

  /**
   * One entry per view with a listener, including back_layout, which has no activity field.
   */
  private View activityPayTypeOneRlView;
  private View activityPayTypeOneTitleTypeView;
  private View twoRlView;
  private View threeRlView;
  private View payTypeSurePayBtnView;
  private View backLayoutView;

  /**
   * Uses the window's decor view, so the activity's layout containing the ids below must already
   * be set.
   */
  public PayTypeActivity_ViewBinding(PayTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of another type, throws an IllegalStateException whose message quotes
   * the field or method string, naming which binding failed.
   */
  public PayTypeActivity_ViewBinding(final PayTypeActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Field names here differ from the ids (oneRl for activity_pay_type_one_rl). The quoted
    // description uses the field name so failures can be traced to the activity's code.
    view = Utils.findRequiredView(source, R.id.activity_pay_type_one_rl, "field 'oneRl' and method 'onViewClicked'");
    target.oneRl = Utils.castView(view, R.id.activity_pay_type_one_rl, "field 'oneRl'", RelativeLayout.class);
    activityPayTypeOneRlView = view;
    // All six listeners forward the clicked view to the same onViewClicked, which must branch on
    // the view's id. For example, tapping twoRl passes a view whose id is
    // R.id.activity_pay_type_two_rl.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text is clickable as well, so tapping either it or oneRl reaches onViewClicked,
    // each with a different id.
    view = Utils.findRequiredView(source, R.id.activity_pay_type_one_title_type, "field 'activityPayTypeOneTitleType' and method 'onViewClicked'");
    target.activityPayTypeOneTitleType = Utils.castView(view, R.id.activity_pay_type_one_title_type, "field 'activityPayTypeOneTitleType'", TextView.class);
    activityPayTypeOneTitleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get a typed lookup and no listener, so this binder keeps nothing for
    // them.
    target.activityPayTypeOneContentMoney = Utils.findRequiredViewAsType(source, R.id.activity_pay_type_one_content_money, "field 'activityPayTypeOneContentMoney'", TextView.class);
    target.activityPayTypeOneContentBtn = Utils.findRequiredViewAsType(source, R.id.activity_pay_type_one_content_btn, "field 'activityPayTypeOneContentBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_pay_type_two_rl, "field 'twoRl' and method 'onViewClicked'");
    target.twoRl = Utils.castView(view, R.id.activity_pay_type_two_rl, "field 'twoRl'", RelativeLayout.class);
    twoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityPayTypeTwoContentNumber = Utils.findRequiredViewAsType(source, R.id.activity_pay_type_two_content_number, "field 'activityPayTypeTwoContentNumber'", TextView.class);
    target.activityPayTypeTwoContentBtn = Utils.findRequiredViewAsType(source, R.id.activity_pay_type_two_content_btn, "field 'activityPayTypeTwoContentBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_pay_type_three_rl, "field 'threeRl' and method 'onViewClicked'");
    target.threeRl = Utils.castView(view, R.id.activity_pay_type_three_rl, "field 'threeRl'", RelativeLayout.class);
    threeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityPayTypeThreeContentMoney = Utils.findRequiredViewAsType(source, R.id.activity_pay_type_three_content_money, "field 'activityPayTypeThreeContentMoney'", TextView.class);
    target.activityPayTypeThreeContentMoney1 = Utils.findRequiredViewAsType(source, R.id.activity_pay_type_three_content_money1, "field 'activityPayTypeThreeContentMoney1'", TextView.class);
    target.activityPayTypeThreeContentBtn = Utils.findRequiredViewAsType(source, R.id.activity_pay_type_three_content_btn, "field 'activityPayTypeThreeContentBtn'", ImageView.class);
    target.activityPayTypeOneHint = Utils.findRequiredViewAsType(source, R.id.activity_pay_type_one_hint, "field 'activityPayTypeOneHint'", TextView.class);
    target.activityPayTypeTwoHint = Utils.findRequiredViewAsType(source, R.id.activity_pay_type_two_hint, "field 'activityPayTypeTwoHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_type_sure_pay_btn, "field 'payTypeSurePayBtn' and method 'onViewClicked'");
    target.payTypeSurePayBtn = Utils.castView(view, R.id.pay_type_sure_pay_btn, "field 'payTypeSurePayBtn'", TextView.class);
    payTypeSurePayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached. With no activity field, the view is reachable solely through
    // backLayoutView.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayTypeActivity target = this.target;
    // Clearing target first and checking it on entry makes a second unbind fail fast instead of
    // calling methods on the already nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.oneRl = null;
    target.activityPayTypeOneTitleType = null;
    target.activityPayTypeOneContentMoney = null;
    target.activityPayTypeOneContentBtn = null;
    target.twoRl = null;
    target.activityPayTypeTwoContentNumber = null;
    target.activityPayTypeTwoContentBtn = null;
    target.threeRl = null;
    target.activityPayTypeThreeContentMoney = null;
    target.activityPayTypeThreeContentMoney1 = null;
    target.activityPayTypeThreeContentBtn = null;
    target.activityPayTypeOneHint = null;
    target.activityPayTypeTwoHint = null;
    target.payTypeSurePayBtn = null;

    // Listeners are detached before each reference is dropped. Each anonymous listener captures
    // the activity, so leaving one attached would keep the activity reachable from that view.
    activityPayTypeOneRlView.setOnClickListener(null);
    activityPayTypeOneRlView = null;
    activityPayTypeOneTitleTypeView.setOnClickListener(null);
    activityPayTypeOneTitleTypeView = null;
    twoRlView.setOnClickListener(null);
    twoRlView = null;
    threeRlView.setOnClickListener(null);
    threeRlView = null;
    payTypeSurePayBtnView.setOnClickListener(null);
    payTypeSurePayBtnView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
