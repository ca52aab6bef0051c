/*
 * Binds the fragment's seven view fields to views found by id in source, and clears them again on
 * unbind. The fragment is held as target only between those two calls.
 */
package com.valvitec.red.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.R;
import com.valvitec.red.widget.LoadingLayout;

public class VideoChildFragment_ViewBinding implements Unbinder {
    private VideoChildFragment target;

    @UiThread
    public VideoChildFragment_ViewBinding(VideoChildFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when no view with the id exists or the view has another
        // type, and the quoted field name appears in that failure message.
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.slide_indicator_point, "field 'seekbar'", SeekBar.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
        target.head_viewpager = Utils.findRequiredViewAsType(source, R.id.head_viewpager, "field 'head_viewpager'", ViewPager.class);
        target.header_recyclerview = Utils.findRequiredViewAsType(source, R.id.header_recyclerview, "field 'header_recyclerview'", RecyclerView.class);

        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoChildFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are set to null, so this binding no longer refers to
        // the fragment.
        this.target = null;

        target.seekbar = null;
        target.headerLayout = null;
        target.head_viewpager = null;
        target.header_recyclerview = null;

        target.loadingLayout = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
