/*
 * Connects a RedDetailRecoredActivity's view fields and click handlers to views found under a root
 * view, and undoes that wiring on unbind. The constructor looks up every required view by id,
 * casts it to the field's type and stores it on the target. The back and withdraw buttons both
 * send their clicks to target.onViewClicked through a debouncing listener. unbind clears the
 * fields and detaches both listeners, and a second call throws.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.valvitec.red.R;

public class RedDetailRecoredActivity_ViewBinding implements Unbinder {
  private RedDetailRecoredActivity target;

  /**
   * Kept so unbind can remove the click listener it attached to this view.
   */
  private View backLayoutView;

  private View btnWithdrawView;

  public RedDetailRecoredActivity_ViewBinding(RedDetailRecoredActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RedDetailRecoredActivity_ViewBinding(final RedDetailRecoredActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only labels the field in the exception thrown when the id is missing
    // or the view has another type.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTV'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.smallVp = Utils.findRequiredViewAsType(source, R.id.small_vp, "field 'smallVp'", ViewPager.class);
    target.redEnvelopeAmountAll = Utils.findRequiredViewAsType(source, R.id.red_envelope_amount_all, "field 'redEnvelopeAmountAll'", TextView.class);
    target.totalFriendRewards = Utils.findRequiredViewAsType(source, R.id.total_friend_rewards, "field 'totalFriendRewards'", TextView.class);
    target.meRedEnvelopeAmount = Utils.findRequiredViewAsType(source, R.id.me_red_envelope_amount, "field 'meRedEnvelopeAmount'", TextView.class);
    target.totalWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.total_withdraw_money, "field 'totalWithdrawMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backLayoutView = view;
    // The debouncing listener drops a tap that arrives while an earlier debounced click is still
    // being handled, so one quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onViewClicked'");
    btnWithdrawView = view;
    // Both buttons share one handler method, and the target tells them apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RedDetailRecoredActivity target = this.target;
    // Guards against a second unbind, because the target reference is already gone after the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later unbind hits the guard above.
    this.target = null;

    target.titleTV = null;
    target.mTabLayout = null;
    target.smallVp = null;
    target.redEnvelopeAmountAll = null;
    target.totalFriendRewards = null;
    target.meRedEnvelopeAmount = null;
    target.totalWithdrawMoney = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity, so the
    // views no longer keep it reachable.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
  }
}
