/*
 * Wires the fragment's layout views into its fields and routes five clickable views to the
 * fragment's single onViewClicked(View), which tells them apart by the view passed in. The
 * constructor does all lookups from the source view, so source must already hold every listed id.
 * unbind reverses it: it clears the fragment's fields, detaches the listeners and drops the kept
 * views. It may run only once per binding, because the target reference is its guard.
 */
package com.valvitec.red.view.fragment.partner;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class SupperCallbackFragment_ViewBinding implements Unbinder {
  private SupperCallbackFragment target;

  /**
   * These five fields keep the clickable views, two of which have no field on the fragment, so
   * that unbind can still reach each one and remove its listener.
   */
  private View titleRightView;

  private View backLayoutView;

  private View tvCityView;

  private View tvScanView;

  private View tvSupperCallbackView;

  /**
   * Each lookup is required: a missing id or a view of the wrong type fails here. The quoted text
   * names the field or method to blame in that error.
   */
  public SupperCallbackFragment_ViewBinding(final SupperCallbackFragment target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The view is found once and then cast, so the same instance gets both the typed fragment
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread
    // re-enables clicks, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'back_layout' and method 'onViewClicked'");
    target.back_layout = Utils.castView(view, R.id.back_layout, "field 'back_layout'", RelativeLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only text views: they get fields but no listener, so unbind only nulls them on the
    // fragment.
    target.tv_supper_text_one = Utils.findRequiredViewAsType(source, R.id.tv_supper_text_one, "field 'tv_supper_text_one'", TextView.class);
    target.tv_supper_text_one_status = Utils.findRequiredViewAsType(source, R.id.tv_supper_text_one_status, "field 'tv_supper_text_one_status'", TextView.class);
    target.tv_supper_text_two = Utils.findRequiredViewAsType(source, R.id.tv_supper_text_two, "field 'tv_supper_text_two'", TextView.class);
    target.tv_supper_text_three = Utils.findRequiredViewAsType(source, R.id.tv_supper_text_three, "field 'tv_supper_text_three'", TextView.class);
    target.tv_supper_text_four = Utils.findRequiredViewAsType(source, R.id.tv_supper_text_four, "field 'tv_supper_text_four'", TextView.class);
    target.tv_supper_text_five = Utils.findRequiredViewAsType(source, R.id.tv_supper_text_five, "field 'tv_supper_text_five'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onViewClicked'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_reward_money = Utils.findRequiredViewAsType(source, R.id.tv_reward_money, "field 'tv_reward_money'", TextView.class);
    target.tv_pro_money = Utils.findRequiredViewAsType(source, R.id.tv_pro_money, "field 'tv_pro_money'", TextView.class);
    target.tv_reward_number = Utils.findRequiredViewAsType(source, R.id.tv_reward_number, "field 'tv_reward_number'", TextView.class);
    target.tv_reward_number2 = Utils.findRequiredViewAsType(source, R.id.tv_reward_number2, "field 'tv_reward_number2'", TextView.class);
    target.tv_back_num = Utils.findRequiredViewAsType(source, R.id.tv_back_num, "field 'tv_back_num'", TextView.class);
    target.tv_consume_money = Utils.findRequiredViewAsType(source, R.id.tv_consume_money, "field 'tv_consume_money'", TextView.class);
    target.tv_status_tip = Utils.findRequiredViewAsType(source, R.id.tv_status_tip, "field 'tv_status_tip'", TextView.class);
    target.tv_platform_ave = Utils.findRequiredViewAsType(source, R.id.tv_platform_ave, "field 'tv_platform_ave'", TextView.class);
    target.tv_per_num = Utils.findRequiredViewAsType(source, R.id.tv_per_num, "field 'tv_per_num'", TextView.class);
    target.tv_per_fenhong_num = Utils.findRequiredViewAsType(source, R.id.tv_per_fenhong_num, "field 'tv_per_fenhong_num'", TextView.class);
    // tv_scan and tv_supper_callback bind only a click handler. The fragment has no field for
    // them, and this object alone holds the reference.
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supper_callback, "method 'onViewClicked'");
    tvSupperCallbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before any other work. A second
    // unbind call therefore sees null and throws instead of touching views that were already
    // released.
    SupperCallbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected once the fragment's view is
    // gone, even while the fragment itself lives on.
    target.titleText = null;
    target.titleRight = null;
    target.back_layout = null;
    target.tv_supper_text_one = null;
    target.tv_supper_text_one_status = null;
    target.tv_supper_text_two = null;
    target.tv_supper_text_three = null;
    target.tv_supper_text_four = null;
    target.tv_supper_text_five = null;
    target.tv_city = null;
    target.tv_reward_money = null;
    target.tv_pro_money = null;
    target.tv_reward_number = null;
    target.tv_reward_number2 = null;
    target.tv_back_num = null;
    target.tv_consume_money = null;
    target.tv_status_tip = null;
    target.tv_platform_ave = null;
    target.tv_per_num = null;
    target.tv_per_fenhong_num = null;

    // Listeners are removed because each anonymous listener holds the target fragment. Left
    // attached, any view that outlived the binding would keep the fragment reachable and could
    // still call onViewClicked.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    tvSupperCallbackView.setOnClickListener(null);
    tvSupperCallbackView = null;
  }
}
