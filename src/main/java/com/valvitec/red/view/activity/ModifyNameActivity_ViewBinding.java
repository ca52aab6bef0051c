/*
 * ButterKnife binding for ModifyNameActivity. The constructor finds the title bar views and
 * nickname field under source, casting each to its declared type, and sends debounced clicks on
 * back_layout and title_right to onViewClicked. It keeps those two clickable views so unbind can
 * remove their listeners after clearing the activity's fields.
 */
package com.valvitec.red.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.ClearEditTextEmoji;

public class ModifyNameActivity_ViewBinding implements Unbinder {
    private ModifyNameActivity target;

    private View backLayoutView;
    private View titleRightView;

    public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModifyNameActivity_ViewBinding(final ModifyNameActivity target, View source) {
        this.target = target;

        View view;
        // The view is both a field and a click target, so it is found once and then cast with
        // castView, which reports a wrong type by the field name.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
        backLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        titleRightView = view;
        // Debouncing drops repeat clicks that arrive before the listener re-enables itself, so a
        // fast double tap on save reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.meNicknameText = Utils.findRequiredViewAsType(source, R.id.me_nickname_text, "field 'meNicknameText'", ClearEditTextEmoji.class);
    }

    @Override
    public void unbind() {
        ModifyNameActivity target = this.target;
        // Unbinding twice throws here, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.backLayout = null;
        target.titleText = null;
        target.titleRight = null;
        target.meNicknameText = null;

        // Removing the listeners drops the anonymous listeners' reference to the activity from
        // these views.
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
