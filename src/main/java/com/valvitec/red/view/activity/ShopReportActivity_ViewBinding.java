/*
 * Wires ShopReportActivity to its layout. Ten views are looked up and cast into the activity's
 * fields. Five views get debounced click listeners that all call the activity's single onClick,
 * which tells them apart by view id: the title-right text, the back layout and the three option
 * rows. Each clickable view is also kept in its own field so unbind can detach its listener.
 * unbind nulls everything once and throws if called again.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.RoundImage.RoundedImageView;

public class ShopReportActivity_ViewBinding implements Unbinder {
  private ShopReportActivity target;

  private View view7f0a0a4c;

  private View view7f0a00f7;

  private View view7f0a05df;

  private View view7f0a0623;

  private View view7f0a061b;

  public ShopReportActivity_ViewBinding(ShopReportActivity target) {
    // The decor view root means setContentView must already have run, as it does in onCreate
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ShopReportActivity_ViewBinding(final ShopReportActivity target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // title_right is both a bound field and a click source. It is looked up once as a plain View
    // and cast for the field, and the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    view7f0a0a4c = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession before calling
    // through to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_shop_header = Utils.findRequiredViewAsType(source, R.id.iv_shop_header, "field 'iv_shop_header'", RoundedImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_shop_addr = Utils.findRequiredViewAsType(source, R.id.tv_shop_addr, "field 'tv_shop_addr'", TextView.class);
    // The three option images are bound from ids iv_one to iv_three into fields named rb_one to
    // rb_three. The click targets are the ll_ rows, not these images.
    target.rb_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'rb_one'", ImageView.class);
    target.rb_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'rb_two'", ImageView.class);
    target.rb_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'rb_three'", ImageView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // back_layout, ll_one, ll_two and ll_three are needed only for clicks, so they are found but
    // never stored in the activity.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_one, "method 'onClick'");
    view7f0a05df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two, "method 'onClick'");
    view7f0a0623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three, "method 'onClick'");
    view7f0a061b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other work makes a second unbind throw above instead of hitting
    // fields already set to null.
    this.target = null;

    target.title_text = null;
    target.title_right = null;
    target.iv_shop_header = null;
    target.tv_shop_name = null;
    target.tv_shop_addr = null;
    target.rb_one = null;
    target.rb_two = null;
    target.rb_three = null;
    target.et_content = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks that capture the activity.
    view7f0a0a4c.setOnClickListener(null);
    view7f0a0a4c = null;
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    view7f0a05df.setOnClickListener(null);
    view7f0a05df = null;
    view7f0a0623.setOnClickListener(null);
    view7f0a0623 = null;
    view7f0a061b.setOnClickListener(null);
    view7f0a061b = null;
  }
}
