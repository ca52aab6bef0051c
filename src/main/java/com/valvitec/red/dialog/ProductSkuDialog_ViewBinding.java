/*
 * Connects ProductSkuDialog's annotated fields and click handler to the views of an inflated
 * layout, and undoes that on unbind. The constructor looks up each view by id in source and stores
 * it on target. The close and submit views also get a click listener that forwards to
 * target.onViewClicked. Those two views are kept here so unbind can detach their listeners.
 */
package com.valvitec.red.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.RoundImage.RoundedImageView;

public class ProductSkuDialog_ViewBinding implements Unbinder {
  private ProductSkuDialog target;

  private View ibSkuCloseView;
  private View btnSubmitView;

  public ProductSkuDialog_ViewBinding(ProductSkuDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has a different
    // type, and the message names the field.
    target.ivSkuLogo = Utils.findRequiredViewAsType(source, R.id.iv_sku_logo, "field 'ivSkuLogo'", RoundedImageView.class);
    target.tvSkuSellingName = Utils.findRequiredViewAsType(source, R.id.tv_sku_selling_name, "field 'tvSkuSellingName'", TextView.class);
    target.preSkuSellingPrice = Utils.findRequiredViewAsType(source, R.id.pre_sku_selling_price, "field 'preSkuSellingPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_sku_close, "field 'ibSkuClose' and method 'onViewClicked'");
    target.ibSkuClose = Utils.castView(view, R.id.ib_sku_close, "field 'ibSkuClose'", ImageView.class);
    ibSkuCloseView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding them, and the same
    // handler serves both close and submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rule_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductSkuDialog target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSkuLogo = null;
    target.tvSkuSellingName = null;
    target.preSkuSellingPrice = null;
    target.ibSkuClose = null;
    target.btnSubmit = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes' references to target.
    ibSkuCloseView.setOnClickListener(null);
    ibSkuCloseView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
