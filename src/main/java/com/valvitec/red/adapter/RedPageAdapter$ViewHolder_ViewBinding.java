/*
 * Binds the views of one red-packet list row to the fields of RedPageAdapter.ViewHolder and
 * releases them again. The constructor looks up each required view inside the row's root view and
 * stores it on the holder. unbind clears the same fields and may be called only once, after which
 * the binding is spent.
 */
package com.valvitec.red.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class RedPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is also how a second unbind call is
   * detected.
   */
  private RedPageAdapter.ViewHolder target;

  /**
   * Each lookup searches source for the id and casts the view to the given class. The quoted text
   * names the field in the error ButterKnife raises when the view is missing or of another type.
   * Note that the view with id countdown_text fills dvDowntimer.
   */
  public RedPageAdapter$ViewHolder_ViewBinding(RedPageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivHomeWzredShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_home_wzred_shop_icon, "field 'ivHomeWzredShopIcon'", ImageView.class);
    target.tvHomeWzredShopName = Utils.findRequiredViewAsType(source, R.id.tv_home_wzred_shop_name, "field 'tvHomeWzredShopName'", TextView.class);
    target.tvHomeWzredShopContent = Utils.findRequiredViewAsType(source, R.id.tv_home_wzred_shop_content, "field 'tvHomeWzredShopContent'", TextView.class);
    target.ivHomeWzredBigImg = Utils.findRequiredViewAsType(source, R.id.iv_home_wzred_big_img, "field 'ivHomeWzredBigImg'", ImageView.class);
    target.tvTimeTxtStatus = Utils.findRequiredViewAsType(source, R.id.tv_time_txt_status, "field 'tvTimeTxtStatus'", TextView.class);
    target.dvDowntimer = Utils.findRequiredViewAsType(source, R.id.countdown_text, "field 'dvDowntimer'", TextView.class);
    target.llHomeWzredDowntimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_home_wzred_downtime_layout, "field 'llHomeWzredDowntimeLayout'", LinearLayout.class);
    target.tvHomeWzredGet = Utils.findRequiredViewAsType(source, R.id.tv_home_wzred_get, "field 'tvHomeWzredGet'", TextView.class);
    target.tvHomeWzredGetLayout = Utils.findRequiredViewAsType(source, R.id.tv_home_wzred_get_layout, "field 'tvHomeWzredGetLayout'", FrameLayout.class);
    target.btnGetRed = Utils.findRequiredViewAsType(source, R.id.btn_getRed, "field 'btnGetRed'", ImageView.class);
    target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.tv_add_like = Utils.findRequiredViewAsType(source, R.id.tv_add_like, "field 'tv_add_like'", TextView.class);
  }

  @Override
  public void unbind() {
    RedPageAdapter.ViewHolder target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is cleared. countDownTimer is not touched because it is
    // not a bound view.
    target.ivHomeWzredShopIcon = null;
    target.tvHomeWzredShopName = null;
    target.tvHomeWzredShopContent = null;
    target.ivHomeWzredBigImg = null;
    target.tvTimeTxtStatus = null;
    target.dvDowntimer = null;
    target.llHomeWzredDowntimeLayout = null;
    target.tvHomeWzredGet = null;
    target.tvHomeWzredGetLayout = null;
    target.btnGetRed = null;
    target.ll_like = null;
    target.iv_like = null;
    target.tv_like = null;
    target.tv_add_like = null;
  }
}
