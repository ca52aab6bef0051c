/*
 * Binds the views of PlayActivityActivity's layout into its fields and routes the clicks of four
 * views to its single onViewClicked(View) method. The constructor finds each view under the source
 * root, casts it where the field has a specific type, and keeps each clickable view in its own
 * field. unbind() uses those fields to remove the listeners and then nulls every target field. The
 * constructor must run after the target's layout is set, since every lookup here is required.
 */
package com.valvitec.red.view.activity;

import android.view.TextureView;
import android.view.View;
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
 * Holds the activity whose fields are filled; null after unbind, which is how a second unbind is
 * detected.
 */
public class PlayActivityActivity_ViewBinding implements Unbinder {
  private PlayActivityActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener; the same holds for the other View
   * fields below.
   */
  private View view2131362816;

  private View view2131362810;

  private View view2131363831;

  private View view2131363909;

  /**
   * Searches the whole window by using the decor view as the root, so any view in the activity's
   * layout can be found.
   */
  public PlayActivityActivity_ViewBinding(PlayActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayActivityActivity_ViewBinding(final PlayActivityActivity target, View source) {
    this.target = target;

    View view;
    target.playView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'playView'", TextureView.class);
    // Finds the view untyped first because it serves as both a field and a click target; the
    // description text names both so a missing view reports what needed it.
    view = Utils.findRequiredView(source, R.id.play_send_data, "field 'sendEt' and method 'onViewClicked'");
    target.sendEt = Utils.castView(view, R.id.play_send_data, "field 'sendEt'", EditText.class);
    view2131362816 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to the activity;
    // every clickable view here shares the same onViewClicked, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.play_live_recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.play_send_close, "field 'sendClose' and method 'onViewClicked'");
    target.sendClose = Utils.castView(view, R.id.play_send_close, "field 'sendClose'", ImageView.class);
    view2131362810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Left as a plain View, so no cast is done and any view type with this id is accepted.
    target.headerView2 = Utils.findRequiredView(source, R.id.header_view2, "field 'headerView2'");
    target.playTitleImg = Utils.findRequiredViewAsType(source, R.id.play_title_img, "field 'playTitleImg'", CircleImageView.class);
    target.playUnMute = Utils.findRequiredViewAsType(source, R.id.play_un_mute, "field 'playUnMute'", ImageView.class);
    target.bgPlayer = Utils.findRequiredViewAsType(source, R.id.bg_player, "field 'bgPlayer'", ImageView.class);
    target.playTitleName = Utils.findRequiredViewAsType(source, R.id.play_title_name, "field 'playTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_layout, "field 'shopLayout' and method 'onViewClicked'");
    target.shopLayout = Utils.castView(view, R.id.shop_layout, "field 'shopLayout'", RelativeLayout.class);
    view2131363831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleInTv = Utils.findRequiredViewAsType(source, R.id.title_in_tv, "field 'titleInTv'", TextView.class);
    target.titleInPreson = Utils.findRequiredViewAsType(source, R.id.title_in_preson, "field 'titleInPreson'", RelativeLayout.class);
    // Only a click target: no field receives this view, so it is not nulled on the target in
    // unbind().
    view = Utils.findRequiredView(source, R.id.iv_live_product_list, "method 'onViewClicked'");
    view2131363909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlayActivityActivity target = this.target;
    // A second unbind() fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playView = null;
    target.sendEt = null;
    target.recycleview = null;
    target.sendClose = null;
    target.headerView2 = null;
    target.playTitleImg = null;
    target.playUnMute = null;
    target.bgPlayer = null;
    target.playTitleName = null;
    target.shopLayout = null;
    target.titleInTv = null;
    target.titleInPreson = null;

    // Removing the listeners drops the anonymous listeners, each of which holds a reference to the
    // target activity.
    view2131362816.setOnClickListener(null);
    view2131362816 = null;
    view2131362810.setOnClickListener(null);
    view2131362810 = null;
    view2131363831.setOnClickListener(null);
    view2131363831 = null;
    view2131363909.setOnClickListener(null);
    view2131363909 = null;
  }
}
