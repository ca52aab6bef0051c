/*
 * Butter Knife binding for PocketListActivity. The constructor finds each annotated view in the
 * layout, stores it in the activity's fields, and routes clicks on the date filter and the back
 * button to the activity's onClick. unbind clears those fields and detaches both listeners, and
 * may be called only once.
 */
package com.valvitec.red.view.activity.paymanger;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

// Generated code from Butter Knife. Do not modify!
public class PocketListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PocketListActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View tvDateFilterView;

  private View backLayoutView;

  @UiThread
  public PocketListActivity_ViewBinding(PocketListActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the content view
    // must already be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PocketListActivity_ViewBinding(final PocketListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the field when the id is missing
    // from the layout, so a layout change that drops one of these ids fails at bind time.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_expend_money = Utils.findRequiredViewAsType(source, R.id.tv_expend_money, "field 'tv_expend_money'", TextView.class);
    target.tv_income_money = Utils.findRequiredViewAsType(source, R.id.tv_income_money, "field 'tv_income_money'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // tv_date_filter is both a bound field and a click target, so one lookup serves the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_date_filter, "field 'tv_date_filter' and method 'onClick'");
    target.tv_date_filter = Utils.castView(view, R.id.tv_date_filter, "field 'tv_date_filter'", TextView.class);
    tvDateFilterView = view;
    // The debouncing listener drops a click that arrives before it resets, so a quick double tap
    // produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PocketListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tv_expend_money = null;
    target.tv_income_money = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.tv_date_filter = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    tvDateFilterView.setOnClickListener(null);
    tvDateFilterView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
