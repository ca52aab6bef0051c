/*
 * Fills the view fields of one VideoDeailAdapter.ViewHolder and clears them again. The constructor
 * looks up each view by id inside the item view and assigns it to the matching field. unbind nulls
 * every field so the holder no longer refers to the views. Each lookup is required, so a missing
 * id or a view of the wrong type fails at bind time with an error that names the field.
 */
package com.valvitec.red.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.valvitec.red.R;

public class VideoDeailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this also marks the binding as already cleared.
   */
  private VideoDeailAdapter.ViewHolder target;

  public VideoDeailAdapter$ViewHolder_ViewBinding(VideoDeailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the view is missing or has the
    // wrong type.
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", StyledPlayerView.class);
    target.iv_pause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'iv_pause'", ImageView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_cur_time = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tv_cur_time'", TextView.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_product_dec = Utils.findRequiredViewAsType(source, R.id.tv_product_dec, "field 'tv_product_dec'", TextView.class);
    target.iv_shop_img = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'iv_shop_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The reference is read into a local before the field is cleared, so the views can still be
    // nulled; a second unbind throws instead of passing silently.
    VideoDeailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_view = null;
    target.iv_pause = null;
    target.iv_cover = null;
    target.tv_cur_time = null;
    target.tv_total_time = null;
    target.seek_bar = null;
    target.tv_shop_name = null;
    target.tv_product_dec = null;
    target.iv_shop_img = null;
  }
}
