/*
 * Binds FriendDetailActivity's annotated view fields and click handler against a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * root. Views are found with the findRequired calls, so a missing id fails at binding time. The
 * three clickable views pass their clicks through debouncing listeners into onViewClicked.
 */
package com.valvitec.red.view.activity.msg;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.RoundImage.RoundedImageView;

public class FriendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected and rejected.
   */
  private FriendDetailActivity target;

  /**
   * The clickable views are kept in their own fields, so unbind can remove their listeners after
   * the target's fields are nulled.
   */
  private View viewSendMessage;

  private View viewButtonOne;

  private View viewLeftBack;

  @UiThread
  public FriendDetailActivity_ViewBinding(FriendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendDetailActivity_ViewBinding(final FriendDetailActivity target, View source) {
    this.target = target;

    View view;
    target.fl_right_layout = Utils.findRequiredViewAsType(source, R.id.fl_right_layout, "field 'fl_right_layout'", FrameLayout.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.ll_remark_and_desc = Utils.findRequiredViewAsType(source, R.id.ll_remark_and_desc, "field 'll_remark_and_desc'", LinearLayout.class);
    // This view is both a field and a click source. It is looked up once, cast for the field and
    // given a listener, and the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_send_message, "field 'll_send_message' and method 'onViewClicked'");
    target.ll_send_message = Utils.castView(view, R.id.ll_send_message, "field 'll_send_message'", LinearLayout.class);
    viewSendMessage = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so rapid taps do not start two chats or two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button_one, "field 'tv_button_one' and method 'onViewClicked'");
    target.tv_button_one = Utils.castView(view, R.id.tv_button_one, "field 'tv_button_one'", TextView.class);
    viewButtonOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_button_two gets no listener here, because its click is set in initUi.
    target.tv_button_two = Utils.findRequiredViewAsType(source, R.id.tv_button_two, "field 'tv_button_two'", TextView.class);
    // iv_left_back has a click but no field, so it is found with findRequiredView and kept only in
    // viewLeftBack.
    view = Utils.findRequiredView(source, R.id.iv_left_back, "method 'onViewClicked'");
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendDetailActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_right_layout = null;
    target.iv_avatar = null;
    target.iv_sex = null;
    target.tv_name = null;
    target.tv_nick_name = null;
    target.tv_account = null;
    target.ll_remark_and_desc = null;
    target.ll_send_message = null;
    target.tv_button_one = null;
    target.tv_button_two = null;

    // Removing the listeners from the saved views means the views no longer reach the activity
    // through the anonymous listeners.
    viewSendMessage.setOnClickListener(null);
    viewSendMessage = null;
    viewButtonOne.setOnClickListener(null);
    viewButtonOne = null;
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
  }
}
