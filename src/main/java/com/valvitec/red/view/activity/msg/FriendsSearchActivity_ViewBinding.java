/*
 * Binds FriendsSearchActivity's nine view fields from its layout and attaches debounced click
 * listeners to the QR card, the search button and the back area; each listener forwards to
 * onViewClicked. cl_qrcode is both a field and a click target, so it is looked up once with
 * findRequiredView and then cast, and the listener goes on that same View object. The one-argument
 * constructor searches from the window's decor view. unbind works only once: it clears the target,
 * nulls every bound field and removes the three listeners.
 */
package com.valvitec.red.view.activity.msg;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class FriendsSearchActivity_ViewBinding implements Unbinder {
  private FriendsSearchActivity target;

  /**
   * These three fields keep the clicked views so that unbind can detach their listeners. They are
   * separate from the activity's own references, which unbind also nulls.
   */
  private View view2131362039;

  private View view2131362259;

  private View view2131365029;

  public FriendsSearchActivity_ViewBinding(FriendsSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendsSearchActivity_ViewBinding(final FriendsSearchActivity target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.tv_search_result = Utils.findRequiredViewAsType(source, R.id.tv_search_result, "field 'tv_search_result'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.ll_user_not_exist = Utils.findRequiredViewAsType(source, R.id.ll_user_not_exist, "field 'll_user_not_exist'", LinearLayout.class);
    // The lookup description names both the field and the method, so an error from a missing view
    // covers both uses.
    view = Utils.findRequiredView(source, R.id.cl_qrcode, "field 'cl_qrcode' and method 'onViewClicked'");
    // castView checks that the found view is a ConstraintLayout and fails with the given
    // description otherwise.
    target.cl_qrcode = Utils.castView(view, R.id.cl_qrcode, "field 'cl_qrcode'", ConstraintLayout.class);
    view2131362259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131365029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view2131362039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendsSearchActivity target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.tv_search_result = null;
    target.et_search = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.ll_user_not_exist = null;
    target.cl_qrcode = null;
    target.iv_qrcode = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the unbound activity.
    view2131362259.setOnClickListener(null);
    view2131362259 = null;
    view2131365029.setOnClickListener(null);
    view2131365029 = null;
    view2131362039.setOnClickListener(null);
    view2131362039 = null;
  }
}
