/*
 * Binds the wallet screen's views to fields of a SupperWalletActivity and sends clicks on the
 * title's right text, the back layout and the withdraw text to its onViewClicked. The constructor
 * looks up each view by id under a root view and fails at once if one is missing or has the wrong
 * type. It keeps the three clickable views so that unbind can detach their listeners. unbind
 * clears the activity's fields and those listeners, and a second call throws.
 */
package com.valvitec.red.view.activity.supper;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SupperWalletActivity_ViewBinding implements Unbinder {
  private SupperWalletActivity target;

  private View titleRightView;

  private View backLayoutView;

  private View withdrawView;

  public SupperWalletActivity_ViewBinding(SupperWalletActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SupperWalletActivity_ViewBinding(final SupperWalletActivity target, View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTV'", TextView.class);
    View view;
    // title_right is both a field and a click target, so it is looked up once, cast for the field,
    // and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClicked'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    titleRightView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick.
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
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupperWalletActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly running again.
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

    // Removing the listeners drops the anonymous classes that still hold the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
