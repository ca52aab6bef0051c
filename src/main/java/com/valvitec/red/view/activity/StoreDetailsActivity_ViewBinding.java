/*
 * Connects a store-details activity to its layout. The constructor looks up 21 views by resource
 * ID, casts each one to the declared widget type and stores it in a field on the activity. It then
 * attaches debounced click listeners to nine views, and all of them forward the clicked view to
 * target.onViewClicked. The views that carry listeners are also kept in this object, so that
 * unbind can null every activity field and detach each listener. Build this only after the
 * activity's content view exists, and call unbind only once.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.RoundImage.RoundedImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import pl.droidsonroids.gif.GifImageView;

public class StoreDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private StoreDetailsActivity target;

  /**
   * Views that hold click listeners, kept only so unbind can detach them. Four of them
   * (back_layout, title_right_payment, title_search, chat_shop) have no field on the activity and
   * are reachable only here.
   */
  private View contentTypeClickView;
  private View callMobileClickView;
  private View contentAddressClickView;
  private View storeViClickView;
  private View reportClickView;
  private View backLayoutClickView;
  private View titlePaymentClickView;
  private View titleSearchClickView;
  private View chatShopClickView;

  /**
   * Uses the window's decor view as the lookup root, so any ID anywhere in the activity's window
   * can be found.
   */
  public StoreDetailsActivity_ViewBinding(StoreDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is "required": if an ID is missing or has the wrong widget type,
   * ButterKnife's Utils throws IllegalStateException. The quoted description string is used to
   * name the field or method in that error.
   */
  public StoreDetailsActivity_ViewBinding(final StoreDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.activityStoreDetailsTitleImage = Utils.findRequiredViewAsType(source, R.id.activity_store_details_title_image, "field 'activityStoreDetailsTitleImage'", ImageView.class);
    target.activityStoreDetailsContentImage = Utils.findRequiredViewAsType(source, R.id.activity_store_details_content_image, "field 'activityStoreDetailsContentImage'", RoundedImageView.class);
    target.activityStoreDetailsContentName = Utils.findRequiredViewAsType(source, R.id.activity_store_details_content_name, "field 'activityStoreDetailsContentName'", TextView.class);
    // Pattern for a view that is both a field and clickable: find it once, cast that same instance
    // into the field, keep the raw view for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.activity_store_details_content_type, "field 'activityStoreDetailsContentType' and method 'onViewClicked'");
    target.activityStoreDetailsContentType = Utils.castView(view, R.id.activity_store_details_content_type, "field 'activityStoreDetailsContentType'", TextView.class);
    contentTypeClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. The anonymous
    // class captures the final target, so it keeps the activity reachable until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityStoreDetailsContentTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_store_details_content_time_tv, "field 'activityStoreDetailsContentTimeTv'", TextView.class);
    target.activityStoreDetailsContentAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_store_details_content_address_tv, "field 'activityStoreDetailsContentAddressTv'", TextView.class);
    // The field name and the resource ID differ here, so go by the ID
    // (activity_store_details_content_address_number) when matching the layout.
    target.juliNumber = Utils.findRequiredViewAsType(source, R.id.activity_store_details_content_address_number, "field 'juliNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_mobile, "field 'callMobile' and method 'onViewClicked'");
    target.callMobile = Utils.castView(view, R.id.call_mobile, "field 'callMobile'", ImageView.class);
    callMobileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.activityStoreDetailsContentRl = Utils.findRequiredViewAsType(source, R.id.activity_store_details_content_rl, "field 'activityStoreDetailsContentRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_store_details_content_address, "field 'activityStoreDetailsContentAddress' and method 'onViewClicked'");
    target.activityStoreDetailsContentAddress = Utils.castView(view, R.id.activity_store_details_content_address, "field 'activityStoreDetailsContentAddress'", LinearLayout.class);
    contentAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goodsMenuLayout = Utils.findRequiredViewAsType(source, R.id.goods_menu_layout, "field 'goodsMenuLayout'", LinearLayout.class);
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    // storeViRl is bound to activity_store_details_vi, and it is also a click source.
    view = Utils.findRequiredView(source, R.id.activity_store_details_vi, "field 'storeViRl' and method 'onViewClicked'");
    target.storeViRl = Utils.castView(view, R.id.activity_store_details_vi, "field 'storeViRl'", RelativeLayout.class);
    storeViClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.activityStoreDetailsContentTime = Utils.findRequiredViewAsType(source, R.id.activity_store_details_content_time, "field 'activityStoreDetailsContentTime'", TextView.class);
    target.gift_image = Utils.findRequiredViewAsType(source, R.id.gift_image, "field 'gift_image'", GifImageView.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tv_supper_callback = Utils.findRequiredViewAsType(source, R.id.tv_supper_callback, "field 'tv_supper_callback'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reprot, "field 'tv_reprot' and method 'onViewClicked'");
    target.tv_reprot = Utils.castView(view, R.id.tv_reprot, "field 'tv_reprot'", TextView.class);
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only views: there is no cast and no activity field. The error description mentions
    // only the method.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_payment, "method 'onViewClicked'");
    titlePaymentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_search, "method 'onViewClicked'");
    titleSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_shop, "method 'onViewClicked'");
    chatShopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local first, so the field can be nulled before the cleanup runs.
    StoreDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference from the activity, so it no longer holds the view tree after
    // unbinding.
    target.activityStoreDetailsTitleImage = null;
    target.activityStoreDetailsContentImage = null;
    target.activityStoreDetailsContentName = null;
    target.activityStoreDetailsContentType = null;
    target.activityStoreDetailsContentTimeTv = null;
    target.activityStoreDetailsContentAddressTv = null;
    target.juliNumber = null;
    target.callMobile = null;
    target.mAppBarLayout = null;
    target.activityStoreDetailsContentRl = null;
    target.activityStoreDetailsContentAddress = null;
    target.goodsMenuLayout = null;
    target.coordinatorlayout = null;
    target.storeViRl = null;
    target.layout = null;
    target.activityStoreDetailsContentTime = null;
    target.gift_image = null;
    target.magic_indicator = null;
    target.viewPager = null;
    target.tv_supper_callback = null;
    target.tv_reprot = null;

    // Removing the listeners breaks the link from each view back to the captured activity. The
    // view fields are then nulled so this binding holds nothing.
    contentTypeClickView.setOnClickListener(null);
    contentTypeClickView = null;
    callMobileClickView.setOnClickListener(null);
    callMobileClickView = null;
    contentAddressClickView.setOnClickListener(null);
    contentAddressClickView = null;
    storeViClickView.setOnClickListener(null);
    storeViClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
    backLayoutClickView.setOnClickListener(null);
    backLayoutClickView = null;
    titlePaymentClickView.setOnClickListener(null);
    titlePaymentClickView = null;
    titleSearchClickView.setOnClickListener(null);
    titleSearchClickView = null;
    chatShopClickView.setOnClickListener(null);
    chatShopClickView = null;
  }
}
