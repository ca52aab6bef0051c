/*
 * Connects PersonalSetActivity's fields to views in its layout and routes clicks on six views to
 * the activity's single onViewClicked handler. The two-argument constructor looks up each view
 * under a root view, stores it in the activity's field, keeps its own reference to every clickable
 * view and attaches a DebouncingOnClickListener. unbind undoes this: it clears the activity's
 * fields and detaches every listener, and it may run only once per instance.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class PersonalSetActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; unbind sets it to null and uses that null to reject a second call.
     */
    private PersonalSetActivity target;

    /**
     * These six views are kept here only so unbind can remove their listeners; protocol_rl and
     * set_close_rl have no matching field in the activity.
     */
    private View view7f0a00f7;
    private View view7f0a0953;
    private View view7f0a0955;
    private View view7f0a014a;
    private View view7f0a0829;
    private View view7f0a0954;

    /**
     * Searches the window's decor view, so any view in the activity's content can be found.
     */
    public PersonalSetActivity_ViewBinding(PersonalSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonalSetActivity_ViewBinding(final PersonalSetActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if a view is missing or has the wrong type, and the
        // quoted text is used in that error message.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // The view is found once and then cast, because it is needed both for the activity's field
        // and for attaching the listener.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
        view7f0a00f7 = view;
        // The debouncing listener ignores clicks that arrive before it resets, so a quick double
        // tap gives a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same handler with the clicked view, so the activity
                // has to tell them apart by view id.
                target.onViewClicked(p0);
            }
        });
        target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.set_about_rl, "field 'setAboutRl' and method 'onViewClicked'");
        target.setAboutRl = Utils.castView(view, R.id.set_about_rl, "field 'setAboutRl'", RelativeLayout.class);
        view7f0a0953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_exit_login_rl, "field 'setExitLoginRl' and method 'onViewClicked'");
        target.setExitLoginRl = Utils.castView(view, R.id.set_exit_login_rl, "field 'setExitLoginRl'", RelativeLayout.class);
        view7f0a0955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two views are bound without click listeners.
        target.rl_new_version = Utils.findRequiredViewAsType(source, R.id.rl_new_version, "field 'rl_new_version'", RelativeLayout.class);
        target.tv_new_version = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tv_new_version'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_download, "field 'btn_download' and method 'onViewClicked'");
        target.btn_download = Utils.castView(view, R.id.btn_download, "field 'btn_download'", TextView.class);
        view7f0a014a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a listener is attached here, because the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.protocol_rl, "method 'onViewClicked'");
        view7f0a0829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_close_rl, "method 'onViewClicked'");
        view7f0a0954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local and nulled first, so a second unbind reaches the
        // exception.
        PersonalSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.backLayout = null;
        target.titleRight = null;
        target.setAboutRl = null;
        target.setExitLoginRl = null;
        target.rl_new_version = null;
        target.tv_new_version = null;
        target.btn_download = null;

        // Detaching the listeners drops the views' references to the anonymous classes, which hold
        // the activity.
        view7f0a00f7.setOnClickListener(null);
        view7f0a00f7 = null;
        view7f0a0953.setOnClickListener(null);
        view7f0a0953 = null;
        view7f0a0955.setOnClickListener(null);
        view7f0a0955 = null;
        view7f0a014a.setOnClickListener(null);
        view7f0a014a = null;
        view7f0a0829.setOnClickListener(null);
        view7f0a0829 = null;
        view7f0a0954.setOnClickListener(null);
        view7f0a0954 = null;
    }
}
