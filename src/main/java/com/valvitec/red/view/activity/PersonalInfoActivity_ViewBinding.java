/*
 * Connects PersonalInfoActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each view under the given root and assigns the fields. For every row
 * handled by onViewClicked, it installs a debouncing listener that forwards the click and
 * remembers the view. unbind reverses this by nulling the fields and removing those listeners, and
 * it can run only once.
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

/**
 * One instance serves one activity; target becomes null after unbind, which is how a second unbind
 * is detected.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Each view field keeps a clickable view so that unbind can remove its listener; two of them
   * hold the address and QR code rows, which have no field in the activity.
   */
  private View view7f0a07e6;

  private View view7f0a07e8;

  private View view7f0a07e1;

  private View view7f0a07f5;

  private View view7f0a07e4;

  private View view7f0a00f7;

  private View view7f0a07e2;

  private View view7f0a08dd;

  /**
   * Uses the window's decor view as the root, so the layout must already be set, as it is when
   * ButterKnife.bind runs after setContentView.
   */
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw if the id is absent from the layout or the
    // view has another type, so every id here must exist in activity_personal_info.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTV'", TextView.class);
    target.personalImg = Utils.findRequiredViewAsType(source, R.id.personal_img, "field 'personalImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_img_rl, "field 'personalImgRl' and method 'onViewClicked'");
    target.personalImgRl = Utils.castView(view, R.id.personal_img_rl, "field 'personalImgRl'", RelativeLayout.class);
    view7f0a07e6 = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap does
    // not fire onViewClicked twice; the clicked view is passed on so the handler can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personalName = Utils.findRequiredViewAsType(source, R.id.personal_name, "field 'personalName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_name_rl, "field 'personalNameRl' and method 'onViewClicked'");
    target.personalNameRl = Utils.castView(view, R.id.personal_name_rl, "field 'personalNameRl'", RelativeLayout.class);
    view7f0a07e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personalAccount = Utils.findRequiredViewAsType(source, R.id.personal_account, "field 'personalAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_account_rl, "field 'personalAccountRl' and method 'onViewClicked'");
    target.personalAccountRl = Utils.castView(view, R.id.personal_account_rl, "field 'personalAccountRl'", RelativeLayout.class);
    view7f0a07e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personalSex = Utils.findRequiredViewAsType(source, R.id.personal_sex, "field 'personalSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_sex_rl, "field 'personalSexRl' and method 'onViewClicked'");
    target.personalSexRl = Utils.castView(view, R.id.personal_sex_rl, "field 'personalSexRl'", RelativeLayout.class);
    view7f0a07f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personalBirthday = Utils.findRequiredViewAsType(source, R.id.personal_birthday, "field 'personalBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_birthday_rl, "field 'personalBirthdayRl' and method 'onViewClicked'");
    target.personalBirthdayRl = Utils.castView(view, R.id.personal_birthday_rl, "field 'personalBirthdayRl'", RelativeLayout.class);
    view7f0a07e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personSexArrow = Utils.findRequiredViewAsType(source, R.id.person_sex_arrow, "field 'personSexArrow'", ImageView.class);
    target.personBirthdayArrow = Utils.findRequiredViewAsType(source, R.id.person_birthday_arrow, "field 'personBirthdayArrow'", ImageView.class);
    // This row needs only a click handler, so the view is found but assigned to no activity field.
    view = Utils.findRequiredView(source, R.id.personal_address_rl, "method 'onViewClicked'");
    view7f0a07e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qrcode, "method 'onViewClicked'");
    view7f0a08dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind fails here instead of dereferencing already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.personalImg = null;
    target.personalImgRl = null;
    target.personalName = null;
    target.personalNameRl = null;
    target.personalAccount = null;
    target.personalAccountRl = null;
    target.personalSex = null;
    target.personalSexRl = null;
    target.personalBirthday = null;
    target.personalBirthdayRl = null;
    target.backLayout = null;
    target.personSexArrow = null;
    target.personBirthdayArrow = null;

    // Removing the listeners drops the references from these views back to the activity.
    view7f0a07e6.setOnClickListener(null);
    view7f0a07e6 = null;
    view7f0a07e8.setOnClickListener(null);
    view7f0a07e8 = null;
    view7f0a07e1.setOnClickListener(null);
    view7f0a07e1 = null;
    view7f0a07f5.setOnClickListener(null);
    view7f0a07f5 = null;
    view7f0a07e4.setOnClickListener(null);
    view7f0a07e4 = null;
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    view7f0a07e2.setOnClickListener(null);
    view7f0a07e2 = null;
    view7f0a08dd.setOnClickListener(null);
    view7f0a08dd = null;
  }
}
