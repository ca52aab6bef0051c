/*
 * Binds PocketBillDetailActivity's title views, icon, amount and six label/value rows by id into
 * the activity's fields, and sends taps on the right title and back views to its onClick handler.
 * The constructor does every lookup and listener hookup at once. unbind nulls every bound field,
 * removes both listeners, and may run only once.
 */
package com.valvitec.red.view.activity.paymanger;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.CircleImageView;

public class PocketBillDetailActivity_ViewBinding implements Unbinder {
  private PocketBillDetailActivity target;
  /**
   * Kept only so unbind can remove each listener; titleRight is also stored in an activity field.
   */
  private View view8;
  private View view16;

  public PocketBillDetailActivity_ViewBinding(PocketBillDetailActivity target) {
    // The window's decor view is the root, so ids are searched across all of the window's content.
    this(target, target.getWindow().getDecorView());
  }

  public PocketBillDetailActivity_ViewBinding(PocketBillDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // One lookup serves both the titleRight field and its click listener; the cast throws if the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    view8 = view;
    // The debouncing listener drops rapid repeated taps, so one burst opens the detail screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each required lookup throws if its id is missing, so the layout must contain every row view
    // even when a type hides it.
    target.iv_type_image = Utils.findRequiredViewAsType(source, R.id.iv_type_image, "field 'iv_type_image'", CircleImageView.class);
    target.tv_pocket_title = Utils.findRequiredViewAsType(source, R.id.tv_pocket_title, "field 'tv_pocket_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_key_1 = Utils.findRequiredViewAsType(source, R.id.tv_key_1, "field 'tv_key_1'", TextView.class);
    target.tv_key_2 = Utils.findRequiredViewAsType(source, R.id.tv_key_2, "field 'tv_key_2'", TextView.class);
    target.tv_key_3 = Utils.findRequiredViewAsType(source, R.id.tv_key_3, "field 'tv_key_3'", TextView.class);
    target.tv_key_4 = Utils.findRequiredViewAsType(source, R.id.tv_key_4, "field 'tv_key_4'", TextView.class);
    target.tv_key_5 = Utils.findRequiredViewAsType(source, R.id.tv_key_5, "field 'tv_key_5'", TextView.class);
    target.tv_key_6 = Utils.findRequiredViewAsType(source, R.id.tv_key_6, "field 'tv_key_6'", TextView.class);
    target.rl_key_3 = Utils.findRequiredViewAsType(source, R.id.rl_key_3, "field 'rl_key_3'", RelativeLayout.class);
    target.tv_value_1 = Utils.findRequiredViewAsType(source, R.id.tv_value_1, "field 'tv_value_1'", TextView.class);
    target.tv_value_2 = Utils.findRequiredViewAsType(source, R.id.tv_value_2, "field 'tv_value_2'", TextView.class);
    target.tv_value_3 = Utils.findRequiredViewAsType(source, R.id.tv_value_3, "field 'tv_value_3'", TextView.class);
    target.tv_value_4 = Utils.findRequiredViewAsType(source, R.id.tv_value_4, "field 'tv_value_4'", TextView.class);
    target.tv_value_5 = Utils.findRequiredViewAsType(source, R.id.tv_value_5, "field 'tv_value_5'", TextView.class);
    target.tv_value_6 = Utils.findRequiredViewAsType(source, R.id.tv_value_6, "field 'tv_value_6'", TextView.class);
    target.rl_layout_5 = Utils.findRequiredViewAsType(source, R.id.rl_layout_5, "field 'rl_layout_5'", RelativeLayout.class);
    target.rl_layout_6 = Utils.findRequiredViewAsType(source, R.id.rl_layout_6, "field 'rl_layout_6'", RelativeLayout.class);
    // Back has no field and is held only through its listener; onClick tells it apart from the
    // title by view id.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    view16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PocketBillDetailActivity target = this.target;
    // Setting target to null first makes a second unbind fail here instead of working on cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.titleRight = null;
    target.iv_type_image = null;
    target.tv_pocket_title = null;
    target.tv_money = null;
    target.tv_key_1 = null;
    target.tv_key_2 = null;
    target.tv_key_3 = null;
    target.tv_key_4 = null;
    target.tv_key_5 = null;
    target.tv_key_6 = null;
    target.rl_key_3 = null;
    target.tv_value_1 = null;
    target.tv_value_2 = null;
    target.tv_value_3 = null;
    target.tv_value_4 = null;
    target.tv_value_5 = null;
    target.tv_value_6 = null;
    target.rl_layout_5 = null;
    target.rl_layout_6 = null;

    // Removing listeners drops their captured reference to the activity, so the views no longer
    // keep it reachable.
    view8.setOnClickListener(null);
    view8 = null;
    view16.setOnClickListener(null);
    view16 = null;
  }
}
