/*
 * Wires the SmallChangeActivity layout's views into the activity's fields and sends clicks on
 * three views to its single onViewClicked handler. unbind undoes all of this. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any given root.
 * Each lookup throws, naming the field, when a required view is missing or has the wrong type. The
 * three clickable views are kept here so that unbind can detach their listeners after clearing the
 * target's fields.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SmallChangeActivity_ViewBinding implements Unbinder {
  private SmallChangeActivity target;

  /**
   * Held only so unbind can remove the listener set on title_right. The next two fields do the
   * same for back_layout and tv_withdraw.
   */
  private View view7f08050e;

  private View view7f080064;

  private View view7f080580;

  @UiThread
  public SmallChangeActivity_ViewBinding(SmallChangeActivity target) {
    // Searches the whole window content, so setContentView must already have run or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallChangeActivity_ViewBinding(final SmallChangeActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTV'", TextView.class);
    // title_right is both a field and a click source, so it is found untyped first and then cast,
    // and the raw view is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClicked'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    view7f08050e = view;
    // All three listeners call the same onViewClicked, which has to tell the source apart by view
    // id. The debouncing base drops a second click that arrives before the first has finished
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_withdraw_money = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tv_withdraw_money'", TextView.class);
    target.tv_yesterday_money = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_money, "field 'tv_yesterday_money'", TextView.class);
    target.tv_today_money = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tv_today_money'", TextView.class);
    target.tv_withdraw_end_money = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_end_money, "field 'tv_withdraw_end_money'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // back_layout has a click handler but no field in the target, so this class keeps the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view7f080064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    view7f080580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallChangeActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.title_right = null;
    target.tv_withdraw_money = null;
    target.tv_yesterday_money = null;
    target.tv_today_money = null;
    target.tv_withdraw_end_money = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous click classes.
    view7f08050e.setOnClickListener(null);
    view7f08050e = null;
    view7f080064.setOnClickListener(null);
    view7f080064 = null;
    view7f080580.setOnClickListener(null);
    view7f080580 = null;
  }
}
