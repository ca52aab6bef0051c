/*
 * Connects ActivityGoosListActivity's fields to views found under a root view and routes clicks on
 * three views to its onViewClicked; unbind reverses both. The constructor taking only the activity
 * searches from its window's decor view. Each lookup fails, naming the field in its message, when
 * the id is absent or the view has the wrong type. Because unbind clears target first, it can run
 * only once; a second call throws.
 */
package com.valvitec.red.view.activity.ship;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class ActivityGoosListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, where clearing it marks the bindings as released.
     */
    private ActivityGoosListActivity target;

    /**
     * Kept so unbind can detach this view's click listener.
     */
    private View view7f0a0a4c;

    private View view7f0a0b31;

    private View view7f0a00f7;

    public ActivityGoosListActivity_ViewBinding(ActivityGoosListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityGoosListActivity_ViewBinding(final ActivityGoosListActivity target, View source) {
        this.target = target;

        View view;
        target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // Looked up as a plain View, so it can carry a click listener, then cast to TextView for
        // the field.
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        view7f0a0a4c = view;
        // Drops rapid repeat clicks before forwarding to onViewClicked, which switches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        target.tv_canyu_num = Utils.findRequiredViewAsType(source, R.id.tv_canyu_num, "field 'tv_canyu_num'", TextView.class);
        target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
        target.tv_man_num = Utils.findRequiredViewAsType(source, R.id.tv_man_num, "field 'tv_man_num'", TextView.class);
        target.tv_group_result = Utils.findRequiredViewAsType(source, R.id.tv_group_result, "field 'tv_group_result'", TextView.class);
        target.ll_activity_bg = Utils.findRequiredViewAsType(source, R.id.ll_activity_bg, "field 'll_activity_bg'", LinearLayout.class);
        target.tv_activity_status_text = Utils.findRequiredViewAsType(source, R.id.tv_activity_status_text, "field 'tv_activity_status_text'", TextView.class);
        target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
        target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
        target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
        target.tv_seconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tv_seconds'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_rule, "field 'tv_add_rule' and method 'onViewClicked'");
        target.tv_add_rule = Utils.castView(view, R.id.tv_add_rule, "field 'tv_add_rule'", TextView.class);
        view7f0a0b31 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_top_layout = Utils.findRequiredViewAsType(source, R.id.ll_top_layout, "field 'll_top_layout'", LinearLayout.class);
        // back_layout gets only a click handler and no field.
        view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
        view7f0a00f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityGoosListActivity target = this.target;
        // Guards against a second unbind, which would otherwise null fields of a released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLine = null;
        target.titleText = null;
        target.titleRight = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.loadingLayout = null;
        target.tv_canyu_num = null;
        target.tv_total_num = null;
        target.tv_man_num = null;
        target.tv_group_result = null;
        target.ll_activity_bg = null;
        target.tv_activity_status_text = null;
        target.ll_time = null;
        target.tv_hour = null;
        target.tv_minute = null;
        target.tv_seconds = null;
        target.tv_add_rule = null;
        target.ll_top_layout = null;

        // Detaching the listeners drops their references to the activity along with the stored
        // views.
        view7f0a0a4c.setOnClickListener(null);
        view7f0a0a4c = null;
        view7f0a0b31.setOnClickListener(null);
        view7f0a0b31 = null;
        view7f0a00f7.setOnClickListener(null);
        view7f0a00f7 = null;
    }
}
