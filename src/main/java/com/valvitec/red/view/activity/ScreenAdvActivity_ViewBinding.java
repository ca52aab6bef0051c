/*
 * Connects ScreenAdvActivity's annotated image and skip-label fields and its click handler to the
 * inflated views. The one-argument constructor searches the window's decor view. The lookup fails
 * if an id is missing, stores the views in the activity's fields and attaches a debouncing
 * listener to the skip label that forwards to onClick. unbind clears the fields and the listener
 * and may run only once.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

/**
 * 启动广告图
 *
 */

public class ScreenAdvActivity_ViewBinding implements Unbinder {
    private ScreenAdvActivity target;

    /**
     * Keeps the skip-label view so unbind can detach its listener.
     */
    private View view7f0a0c15;

    public ScreenAdvActivity_ViewBinding(ScreenAdvActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScreenAdvActivity_ViewBinding(final ScreenAdvActivity target, View source) {
        this.target = target;

        View view;
        target.iv_adv = Utils.findRequiredViewAsType(source, R.id.iv_adv, "field 'iv_adv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'onClick'");
        target.tv_jump = Utils.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
        view7f0a0c15 = view;
        // The debouncing listener ignores rapid repeated taps before forwarding them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ScreenAdvActivity target = this.target;
        // Target is nulled below, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_adv = null;
        target.tv_jump = null;

        view7f0a0c15.setOnClickListener(null);
        view7f0a0c15 = null;
    }
}
