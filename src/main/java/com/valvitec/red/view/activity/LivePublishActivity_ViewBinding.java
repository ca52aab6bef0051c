/*
 * Looks up every view LivePublishActivity uses by id when constructed, stores them in the
 * activity's fields, and gives clickable views a debouncing listener. Each listener forwards the
 * click to the activity's single onViewClicked, which receives the clicked view. Ten views take
 * clicks: seven also fill a field, and three are click targets only. Each clickable view is also
 * kept in a field here, so unbind can detach its listener; unbind then nulls every field on both
 * sides. A missing id or a wrong view type throws during construction.
 */
package com.valvitec.red.view.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.CircleImageView;

/**
 * Binds LivePublishActivity's views from its layout and sends the clicks of its @OnClick views to
 * onViewClicked. unbind() undoes both.
 */
public class LivePublishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which is how a second unbind is detected.
   */
  private LivePublishActivity target;

  private View sendDataView;

  private View startPublishBtnView;

  private View titleImgView;

  private View unMutePushView;

  private View unMuteView;

  private View sendCloseView;

  private View titleInPresonView;

  private View backLayoutView;

  private View cameraDownView;

  private View titleRightCrView;

  /**
   * Binds against the activity's decor view; setContentView must have run first.
   */
  public LivePublishActivity_ViewBinding(LivePublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view that contains the layout's ids; the one-argument constructor passes the
   * decor view.
   */
  public LivePublishActivity_ViewBinding(final LivePublishActivity target, View source) {
    this.target = target;

    View view;
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", TextureView.class);
    // findRequiredView and then castView, because this view is both a field and a click target.
    // castView throws, naming sendEt, if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.send_data, "field 'sendEt' and method 'onViewClicked'");
    target.sendEt = Utils.castView(view, R.id.send_data, "field 'sendEt'", EditText.class);
    sendDataView = view;
    // Each anonymous listener captures target, so it keeps the activity reachable until unbind
    // detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only fill a field use findRequiredViewAsType, which finds and type-checks the
    // view in one call.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.live_recycleview, "field 'recycleview'", RecyclerView.class);
    target.btnRl = Utils.findRequiredViewAsType(source, R.id.start_btn_rl, "field 'btnRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.start_publish_btn, "field 'startPublishBtn' and method 'onViewClicked'");
    target.startPublishBtn = Utils.castView(view, R.id.start_publish_btn, "field 'startPublishBtn'", Button.class);
    startPublishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The @OnClick id 2131364423 is title_img (pinned in public.xml).
    view = Utils.findRequiredView(source, R.id.title_img, "field 'titleImg' and method 'onViewClicked'");
    target.titleImg = Utils.castView(view, R.id.title_img, "field 'titleImg'", CircleImageView.class);
    titleImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_name is display-only and gets no listener.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.un_mute_push, "field 'unMutePush' and method 'onViewClicked'");
    target.unMutePush = Utils.castView(view, R.id.un_mute_push, "field 'unMutePush'", ImageView.class);
    unMutePushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.un_mute, "field 'unMute' and method 'onViewClicked'");
    target.unMute = Utils.castView(view, R.id.un_mute, "field 'unMute'", ImageView.class);
    unMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // inTV and twoView are display-only as well.
    target.inTV = Utils.findRequiredViewAsType(source, R.id.title_in_tv, "field 'inTV'", TextView.class);
    target.twoView = Utils.findRequiredViewAsType(source, R.id.two_view, "field 'twoView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.send_close, "field 'sendClose' and method 'onViewClicked'");
    target.sendClose = Utils.castView(view, R.id.send_close, "field 'sendClose'", ImageView.class);
    sendCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_in_preson, "field 'inPreson' and method 'onViewClicked'");
    target.inPreson = Utils.castView(view, R.id.title_in_preson, "field 'inPreson'", RelativeLayout.class);
    titleInPresonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // headerView2 and headerView are bound as plain View, so any view type in the layout is
    // accepted.
    target.headerView2 = Utils.findRequiredView(source, R.id.header_view2, "field 'headerView2'");
    target.headerView = Utils.findRequiredView(source, R.id.header_view, "field 'headerView'");
    // Views bound only for clicks have no field on the activity, only a saved reference here.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // camera_down, like back_layout above and title_right_cr below, exists here only as a click
    // target.
    view = Utils.findRequiredView(source, R.id.camera_down, "method 'onViewClicked'");
    cameraDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_cr, "method 'onViewClicked'");
    titleRightCrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the activity's fields in the order they were bound, then detaches and forgets each saved
   * click view.
   */
  @Override
  public void unbind() {
    LivePublishActivity target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview = null;
    target.sendEt = null;
    target.recycleview = null;
    target.btnRl = null;
    target.startPublishBtn = null;
    target.titleImg = null;
    target.titleName = null;
    target.unMutePush = null;
    target.unMute = null;
    target.inTV = null;
    target.twoView = null;
    target.sendClose = null;
    target.inPreson = null;
    target.headerView2 = null;
    target.headerView = null;

    // Removing each listener drops that view's reference to the activity; the views themselves may
    // still be in use elsewhere.
    sendDataView.setOnClickListener(null);
    sendDataView = null;
    startPublishBtnView.setOnClickListener(null);
    startPublishBtnView = null;
    titleImgView.setOnClickListener(null);
    titleImgView = null;
    unMutePushView.setOnClickListener(null);
    unMutePushView = null;
    unMuteView.setOnClickListener(null);
    unMuteView = null;
    sendCloseView.setOnClickListener(null);
    sendCloseView = null;
    titleInPresonView.setOnClickListener(null);
    titleInPresonView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    cameraDownView.setOnClickListener(null);
    cameraDownView = null;
    titleRightCrView.setOnClickListener(null);
    titleRightCrView = null;
  }
}
