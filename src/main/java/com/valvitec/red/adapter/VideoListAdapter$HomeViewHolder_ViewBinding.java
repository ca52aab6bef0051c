/*
 * Fills the view fields of one VideoListAdapter.HomeViewHolder and clears them again. The
 * constructor looks up each view by id inside the item view and assigns it to the field the holder
 * declares. unbind nulls every field so the holder no longer refers to the views. Every lookup is
 * required, so a missing id or a view of an unexpected type fails at bind time with an error that
 * names the field.
 */
package com.valvitec.red.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.RoundImage.RoundedImageView;

import pl.droidsonroids.gif.GifImageView;

public class VideoListAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this also marks the binding as already cleared.
   */
  private VideoListAdapter.HomeViewHolder target;

  public VideoListAdapter$HomeViewHolder_ViewBinding(VideoListAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    // Uses the app's own RoundedImageView, the type this field is declared with.
    target.videoItemImageView = Utils.findRequiredViewAsType(source, R.id.video_item_ImageView, "field 'videoItemImageView'", RoundedImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.store_title_name, "field 'titleName'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", ImageView.class);
    // Uses the library's RoundedImageView by full name, because storeImageView and
    // iv_go_shop_detail are declared with that class; the type check must match the declared field
    // type.
    target.storeImageView = Utils.findRequiredViewAsType(source, R.id.store_ImageView, "field 'storeImageView'", com.makeramen.roundedimageview.RoundedImageView.class);
    target.video_item_honus = Utils.findRequiredViewAsType(source, R.id.video_item_honus, "field 'video_item_honus'", TextView.class);
    target.videoItemText = Utils.findRequiredViewAsType(source, R.id.video_item_text, "field 'videoItemText'", TextView.class);
    target.locationText = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'locationText'", TextView.class);
    target.videoStatus = Utils.findRequiredViewAsType(source, R.id.video_status, "field 'videoStatus'", RelativeLayout.class);
    target.gift_image = Utils.findRequiredViewAsType(source, R.id.gift_image, "field 'gift_image'", GifImageView.class);
    target.iv_go_shop_detail = Utils.findRequiredViewAsType(source, R.id.iv_go_shop_detail, "field 'iv_go_shop_detail'", com.makeramen.roundedimageview.RoundedImageView.class);
    target.iv_chat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The reference is read into a local before the field is cleared, so the views can still be
    // nulled; a second unbind throws instead of passing silently.
    VideoListAdapter.HomeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoItemImageView = null;
    target.titleName = null;
    target.location = null;
    target.storeImageView = null;
    target.video_item_honus = null;
    target.videoItemText = null;
    target.locationText = null;
    target.videoStatus = null;
    target.gift_image = null;
    target.iv_go_shop_detail = null;
    target.iv_chat = null;
  }
}
