/*
 * Wires a RewardInfoActivity to its layout. The constructor looks up four text views and stores
 * them in the activity's fields. It then finds four clickable views and sends each one's click to
 * the activity's onViewClicked, passing the clicked view itself. It keeps those four views so
 * unbind can detach them later. Binding must happen after the activity's content view is set, and
 * unbind reverses all of it and may run only once.
 */
package com.valvitec.red.view.activity.paratner;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class RewardInfoActivity_ViewBinding implements Unbinder {
  private RewardInfoActivity target;

  /**
   * Kept only so unbind can remove the back button's listener; the next three fields do the same
   * for the other clickable views.
   */
  private View view7f0a00f7;

  private View view7f0a08e0;

  private View view7f0a08d0;

  private View view7f0a08e9;

  public RewardInfoActivity_ViewBinding(RewardInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public RewardInfoActivity_ViewBinding(final RewardInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_recomm_num = Utils.findRequiredViewAsType(source, R.id.tv_recomm_num, "field 'tv_recomm_num'", TextView.class);
    target.tv_jianzhi_num = Utils.findRequiredViewAsType(source, R.id.tv_jianzhi_num, "field 'tv_jianzhi_num'", TextView.class);
    target.tv_zhuanzhi_num = Utils.findRequiredViewAsType(source, R.id.tv_zhuanzhi_num, "field 'tv_zhuanzhi_num'", TextView.class);
    // A required lookup throws if the id is absent from the layout; the quoted text names the
    // field or method in that error.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view7f0a00f7 = view;
    // The debouncing listener drops further clicks in the same burst, so a quick double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recomm_layout, "method 'onViewClicked'");
    view7f0a08e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jianzhi, "method 'onViewClicked'");
    view7f0a08d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhuanzhi, "method 'onViewClicked'");
    view7f0a08e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RewardInfoActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here rather than touch the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tv_recomm_num = null;
    target.tv_jianzhi_num = null;
    target.tv_zhuanzhi_num = null;

    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    view7f0a08e0.setOnClickListener(null);
    view7f0a08e0 = null;
    view7f0a08d0.setOnClickListener(null);
    view7f0a08d0 = null;
    view7f0a08e9.setOnClickListener(null);
    view7f0a08e9 = null;
  }
}
