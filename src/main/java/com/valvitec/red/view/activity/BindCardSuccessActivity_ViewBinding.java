/*
 * Wires the bind-card success screen's views into the activity's fields and sends taps on the back
 * bar and the finish text to the activity's single onViewClicked handler. The one-argument
 * constructor binds against the window's decor view, so it must run after the layout has been set.
 * unbind releases the same fields and listeners and may be called only once.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

/**
 * ================================================
 * 描    述：绑定银行卡 成功页面
 * ================================================
 */
public class BindCardSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
     */
    private BindCardSuccessActivity target;

    /**
     * Kept only so unbind can detach the click listener attached in the constructor.
     */
    private View backLayoutView;
    private View finishView;

    public BindCardSuccessActivity_ViewBinding(BindCardSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindCardSuccessActivity_ViewBinding(final BindCardSuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description in its message if the layout has no view
        // with this id, so a renamed id fails when the screen opens rather than later.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
        backLayoutView = view;
        // The debouncing listener drops repeat taps that arrive before the next frame, so a double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
        target.finish = Utils.castView(view, R.id.finish, "field 'finish'", TextView.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindCardSuccessActivity target = this.target;
        // A second unbind call fails here instead of dereferencing the listener views that were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backLayout = null;
        target.titleText = null;
        target.titleRight = null;
        target.hint = null;
        target.finish = null;

        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
