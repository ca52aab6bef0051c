/*
 * Connects ConfirmOrderActivity's view fields to views found by resource ID under a root view, and
 * sends clicks on nine of them through debouncing listeners to the activity's single
 * onClick(View). The constructor does every lookup, cast and listener hookup at once. unbind()
 * undoes this by nulling the activity's fields and detaching each listener, and it may run only
 * once. The one-argument constructor searches the window's decor view, so it needs the activity's
 * content view to be set first.
 */
package com.valvitec.red.view.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.RoundImage.RoundedImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null here means the bindings are already cleared, which the
   * check in unbind() relies on.
   */
  private ConfirmOrderActivity target;

  /**
   * Click views are kept here as well as in the activity's fields so unbind() can detach their
   * listeners. back_layout and iv_ship_doubt get no activity field, so these references are the
   * only ones this class holds for them.
   */
  private View llAddAddressClickable;
  private View clUserAddressClickable;
  private View tvDistanceArrowClickable;
  private View ivShopHeader2Clickable;
  private View btnSkuQuantityMinusClickable;
  private View btnSkuQuantityPlusClickable;
  private View btnSubClickable;
  private View backLayoutClickable;
  private View ivShipDoubtClickable;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // The whole window is the search root, so every ID below must exist somewhere in the content
    // view set before this call, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // titlLine is bound as a plain View, so it needs no cast and no type check.
    target.titlLine = Utils.findRequiredView(source, R.id.title_line, "field 'titlLine'");
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // Click views are found once as View, cast to the field's type, then kept raw for listener
    // removal. The description string names both the field and the method so a missing-view error
    // points at both.
    view = Utils.findRequiredView(source, R.id.llAddAddress, "field 'llAddAddress' and method 'onClick'");
    target.llAddAddress = Utils.castView(view, R.id.llAddAddress, "field 'llAddAddress'", LinearLayout.class);
    llAddAddressClickable = view;
    // Butterknife's debouncer keeps one enabled flag shared by all its listeners and re-enables it
    // on the next main-thread pass, so two quick taps, even on different bound views, deliver only
    // the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click lands in the same target.onClick, which has to tell the sources apart
        // by p0's ID.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clUserAddress, "field 'clUserAddress' and method 'onClick'");
    target.clUserAddress = Utils.castView(view, R.id.clUserAddress, "field 'clUserAddress'", ConstraintLayout.class);
    clUserAddressClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserAddr = Utils.findRequiredViewAsType(source, R.id.tvUserAddr, "field 'tvUserAddr'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvDistanceArrow, "field 'tvDistanceArrow' and method 'onClick'");
    target.tvDistanceArrow = Utils.castView(view, R.id.tvDistanceArrow, "field 'tvDistanceArrow'", TextView.class);
    tvDistanceArrowClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cl_shop_address_layout = Utils.findRequiredViewAsType(source, R.id.cl_shop_address_layout, "field 'cl_shop_address_layout'", ConstraintLayout.class);
    target.tv_shop_addr = Utils.findRequiredViewAsType(source, R.id.tv_shop_addr, "field 'tv_shop_addr'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_shop_phone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'tv_shop_phone'", TextView.class);
    target.tv_shop_juli = Utils.findRequiredViewAsType(source, R.id.tv_shop_juli, "field 'tv_shop_juli'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_header2, "field 'iv_shop_header2' and method 'onClick'");
    target.iv_shop_header2 = Utils.castView(view, R.id.iv_shop_header2, "field 'iv_shop_header2'", RoundedImageView.class);
    ivShopHeader2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_shop_header = Utils.findRequiredViewAsType(source, R.id.iv_shop_header, "field 'iv_shop_header'", RoundedImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.ivProjectImg = Utils.findRequiredViewAsType(source, R.id.ivProjectImg, "field 'ivProjectImg'", RoundedImageView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
    target.tvProjectPrice = Utils.findRequiredViewAsType(source, R.id.tvProjectPrice, "field 'tvProjectPrice'", TextView.class);
    target.tvProjectNum = Utils.findRequiredViewAsType(source, R.id.tvProjectNum, "field 'tvProjectNum'", TextView.class);
    // The minus and plus buttons both feed onClick; the quantity EditText between them is bound at
    // 105 with no listener, so typing in it never reaches onClick.
    view = Utils.findRequiredView(source, R.id.btn_sku_quantity_minus, "field 'btn_sku_quantity_minus' and method 'onClick'");
    target.btn_sku_quantity_minus = Utils.castView(view, R.id.btn_sku_quantity_minus, "field 'btn_sku_quantity_minus'", TextView.class);
    btnSkuQuantityMinusClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_sku_quantity_input = Utils.findRequiredViewAsType(source, R.id.et_sku_quantity_input, "field 'et_sku_quantity_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sku_quantity_plus, "field 'btn_sku_quantity_plus' and method 'onClick'");
    target.btn_sku_quantity_plus = Utils.castView(view, R.id.btn_sku_quantity_plus, "field 'btn_sku_quantity_plus'", TextView.class);
    btnSkuQuantityPlusClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_project_spec = Utils.findRequiredViewAsType(source, R.id.tv_project_spec, "field 'tv_project_spec'", TextView.class);
    target.tvProjectTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvProjectTotalPrice, "field 'tvProjectTotalPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvPayFee = Utils.findRequiredViewAsType(source, R.id.tvPayFee, "field 'tvPayFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btnSub, "field 'btnSub'", TextView.class);
    btnSubClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlDispatchLayout = Utils.findRequiredViewAsType(source, R.id.rlDispatchLayout, "field 'rlDispatchLayout'", LinearLayout.class);
    target.tvDispatchMoney = Utils.findRequiredViewAsType(source, R.id.tvDispatchMoney, "field 'tvDispatchMoney'", TextView.class);
    target.tvSendTag = Utils.findRequiredViewAsType(source, R.id.tvSendTag, "field 'tvSendTag'", TextView.class);
    // back_layout is bound for its click only; nothing is assigned on the activity for it.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    backLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_ship_doubt is likewise click-only, like back_layout.
    view = Utils.findRequiredView(source, R.id.iv_ship_doubt, "method 'onClick'");
    ivShipDoubtClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must follow the constructor exactly once; the two steps pair up for each binder instance.
   */
  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second call throws IllegalStateException; it is not silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call takes the throw above even though the fields below are
    // being reset.
    this.target = null;

    // After this the activity's view fields are null, so activity code that touches them after
    // unbind() gets a NullPointerException.
    target.titlLine = null;
    target.titleText = null;
    target.magicIndicator = null;
    target.llAddAddress = null;
    target.clUserAddress = null;
    target.tvUserAddr = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.ivArrow = null;
    target.tvDistanceArrow = null;
    target.cl_shop_address_layout = null;
    target.tv_shop_addr = null;
    target.tv_shop_name = null;
    target.tv_shop_phone = null;
    target.tv_shop_juli = null;
    target.iv_shop_header2 = null;
    target.iv_shop_header = null;
    target.tvShopName = null;
    target.ivProjectImg = null;
    target.tvProjectName = null;
    target.tvProjectPrice = null;
    target.tvProjectNum = null;
    target.btn_sku_quantity_minus = null;
    target.et_sku_quantity_input = null;
    target.btn_sku_quantity_plus = null;
    target.tv_project_spec = null;
    target.tvProjectTotalPrice = null;
    target.tvTotalPrice = null;
    target.tvPayFee = null;
    target.btnSub = null;
    target.rlDispatchLayout = null;
    target.tvDispatchMoney = null;
    target.tvSendTag = null;

    // Each anonymous listener captures target, so detaching it stops the views from holding the
    // activity after unbind.
    llAddAddressClickable.setOnClickListener(null);
    llAddAddressClickable = null;
    clUserAddressClickable.setOnClickListener(null);
    clUserAddressClickable = null;
    tvDistanceArrowClickable.setOnClickListener(null);
    tvDistanceArrowClickable = null;
    ivShopHeader2Clickable.setOnClickListener(null);
    ivShopHeader2Clickable = null;
    btnSkuQuantityMinusClickable.setOnClickListener(null);
    btnSkuQuantityMinusClickable = null;
    btnSkuQuantityPlusClickable.setOnClickListener(null);
    btnSkuQuantityPlusClickable = null;
    btnSubClickable.setOnClickListener(null);
    btnSubClickable = null;
    backLayoutClickable.setOnClickListener(null);
    backLayoutClickable = null;
    ivShipDoubtClickable.setOnClickListener(null);
    ivShipDoubtClickable = null;
  }
}
