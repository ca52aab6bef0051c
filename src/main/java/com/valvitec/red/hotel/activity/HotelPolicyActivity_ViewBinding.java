/*
 * Looks up the hotel policy screen's text, image and list views by id under a root view, stores
 * them in the activity's fields, and makes the back area call onBack when tapped. unbind undoes
 * both steps. The constructor must run before the activity reads those fields. unbind may run only
 * once, because a second call throws. Each lookup uses Butter Knife's required-view helpers, which
 * throw if an id is absent or the view has the wrong type.
 */
package com.valvitec.red.hotel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class HotelPolicyActivity_ViewBinding implements Unbinder {
  private HotelPolicyActivity target;

  /**
   * Keeps the back view so unbind can detach its click listener later.
   */
  private View view7f0a036f;

  public HotelPolicyActivity_ViewBinding(HotelPolicyActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HotelPolicyActivity_ViewBinding(final HotelPolicyActivity target, View source) {
    this.target = target;

    View view;
    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_policy_hotel_name, "field 'tvHotelName'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_hotel_policy_open, "field 'tvOpen'", TextView.class);
    target.tvDecor = Utils.findRequiredViewAsType(source, R.id.tv_hotel_policy_decor, "field 'tvDecor'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_hotel_policy_star, "field 'tvStar'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_hotel_policy_phone, "field 'tvPhone'", TextView.class);
    target.ivIntro = Utils.findRequiredViewAsType(source, R.id.iv_hotel_policy_intro, "field 'ivIntro'", ImageView.class);
    target.tvIntroBody = Utils.findRequiredViewAsType(source, R.id.tv_hotel_policy_intro_body, "field 'tvIntroBody'", TextView.class);
    target.llServices = Utils.findRequiredViewAsType(source, R.id.ll_hotel_policy_services, "field 'llServices'", LinearLayout.class);
    target.llFacilities = Utils.findRequiredViewAsType(source, R.id.ll_hotel_policy_facilities, "field 'llFacilities'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_hotel_policy_back, "method 'onBack'");
    view7f0a036f = view;
    // Butter Knife's debouncing listener ignores rapid repeat taps, so one burst of taps does not
    // call onBack several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    HotelPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the check above and throws, instead of
    // clearing the fields again.
    this.target = null;

    target.tvHotelName = null;
    target.tvOpen = null;
    target.tvDecor = null;
    target.tvStar = null;
    target.tvPhone = null;
    target.ivIntro = null;
    target.tvIntroBody = null;
    target.llServices = null;
    target.llFacilities = null;

    // Removing the listener drops the anonymous class's hold on the activity, so the activity is
    // no longer reachable through the view.
    view7f0a036f.setOnClickListener(null);
    view7f0a036f = null;
  }
}
