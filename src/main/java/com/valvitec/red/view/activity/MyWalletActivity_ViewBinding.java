/*
 * Connects MyWalletActivity to its layout. The constructor finds each required view in source,
 * casts it to its declared type and stores it in the activity's fields. The back, bank-card,
 * settings, open-account and small-change rows each get a debounced listener that forwards to
 * onViewClicked, and each of those views is also kept in a field here. unbind clears every
 * activity field and detaches all five listeners, and it may be called only once.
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

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Each of these five fields is given one clickable view in the constructor, and that assignment
   * is the only record of which row it holds.
   */
  private View view2131362039;

  private View view2131363826;

  private View view2131363818;

  private View view2131363824;

  private View view2131363821;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // When no root is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.personalPayTitleLingTv = Utils.findRequiredViewAsType(source, R.id.personal_pay_title_ling, "field 'personalPayTitleLingTv'", TextView.class);
    target.personalPayBankCardType = Utils.findRequiredViewAsType(source, R.id.personal_pay_bank_card_type, "field 'personalPayBankCardType'", TextView.class);
    target.personalPayOpenAccountType = Utils.findRequiredViewAsType(source, R.id.personal_pay_open_account_type, "field 'personalPayOpenAccountType'", TextView.class);
    // A view with a click method is found untyped first, cast for its field, then stored and given
    // a listener; a plain view is found and cast in one step by findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    view2131362039 = view;
    // All five listeners forward to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_pay_bank_card_rl, "field 'personalPayBankCardRl' and method 'onViewClicked'");
    target.personalPayBankCardRl = Utils.castView(view, R.id.personal_pay_bank_card_rl, "field 'personalPayBankCardRl'", RelativeLayout.class);
    view2131363818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personalPaySetImg = Utils.findRequiredViewAsType(source, R.id.personal_pay_set_img, "field 'personalPaySetImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_pay_set_rl, "field 'personalPaySetRl' and method 'onViewClicked'");
    target.personalPaySetRl = Utils.castView(view, R.id.personal_pay_set_rl, "field 'personalPaySetRl'", RelativeLayout.class);
    view2131363824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personalPayOpenAccountImg = Utils.findRequiredViewAsType(source, R.id.personal_pay_open_account_img, "field 'personalPayOpenAccountImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_pay_open_account_rl, "field 'personalPayOpenAccountRl' and method 'onViewClicked'");
    target.personalPayOpenAccountRl = Utils.castView(view, R.id.personal_pay_open_account_rl, "field 'personalPayOpenAccountRl'", RelativeLayout.class);
    view2131363821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    // The small-change row has no field in the activity, so it is only looked up and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.personal_pay_title_ling_rl, "method 'onViewClicked'");
    view2131363826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // Nulling target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalPayTitleLingTv = null;
    target.personalPayBankCardType = null;
    target.personalPayOpenAccountType = null;
    target.backLayout = null;
    target.titleText = null;
    target.personalPayBankCardRl = null;
    target.personalPaySetImg = null;
    target.personalPaySetRl = null;
    target.personalPayOpenAccountImg = null;
    target.personalPayOpenAccountRl = null;
    target.arrow = null;

    // The listeners are removed so that the kept views no longer call back into the activity after
    // unbinding.
    view2131362039.setOnClickListener(null);
    view2131362039 = null;
    view2131363818.setOnClickListener(null);
    view2131363818 = null;
    view2131363824.setOnClickListener(null);
    view2131363824 = null;
    view2131363821.setOnClickListener(null);
    view2131363821 = null;
    view2131363826.setOnClickListener(null);
    view2131363826 = null;
  }
}
