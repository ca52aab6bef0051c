/*
 * Binds FriendSelectActivity's title, result text, RecyclerView, refresh layout and loading
 * layout, and sends taps on the back area and the give entry to onViewClicked. Every lookup throws
 * if a view is missing or not of the expected type, so the layout must provide each id. The two
 * click views are kept in fields so unbind can detach their listeners after clearing the
 * activity's five view fields.
 */
package com.valvitec.red.view.activity.msg;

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

public class FriendSelectActivity_ViewBinding implements Unbinder {
  private FriendSelectActivity target;

  private View view7f0a00f7;

  private View view7f0a05c1;

  @UiThread
  public FriendSelectActivity_ViewBinding(FriendSelectActivity target) {
    // Binds against the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendSelectActivity_ViewBinding(final FriendSelectActivity target, View source) {
    this.target = target;

    View view;
    // These five views are plain field bindings with no click handling; each is checked against
    // its expected class.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.tv_search_result = Utils.findRequiredViewAsType(source, R.id.tv_search_result, "field 'tv_search_result'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // back_layout and ll_give have no activity field. view7f0a00f7 and view7f0a05c1 are the only
    // references kept to them, for unbind.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view7f0a00f7 = view;
    // Both listeners call the same onViewClicked, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_give, "method 'onViewClicked'");
    view7f0a05c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendSelectActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.tv_search_result = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;

    // The listeners are removed before the references are dropped, so these views no longer call
    // into the activity after unbinding.
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    view7f0a05c1.setOnClickListener(null);
    view7f0a05c1 = null;
  }
}
