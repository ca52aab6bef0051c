/*
 * Connects PerfectInfoActivity's annotated fields and click handler to its layout. The constructor
 * finds each view under the source root, casts it to the field's type and stores it on the target.
 * Clicks on the avatar, date field, back layout and submit button go to onViewClicked through
 * debouncing listeners. unbind undoes all of this and may run only once.
 */
package com.valvitec.red.view.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

/**
 * Keeps the target and each clickable view so that unbind can clear fields and detach listeners
 * later.
 */
public class PerfectInfoActivity_ViewBinding implements Unbinder {
    private PerfectInfoActivity target;

    /**
     * These views are held only so their listeners can be removed in unbind.
     */
    private View ivUserHeadView;
    private View tvSelectDateView;
    private View backLayoutView;
    private View tvSubmitView;

    public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
        // For an activity, the window's decor view is the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw when the id is missing or has the wrong type; the text
        // argument names the field in that error.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'iv_user_head' and method 'onViewClicked'");
        target.iv_user_head = Utils.castView(view, R.id.iv_user_head, "field 'iv_user_head'", ImageView.class);
        ivUserHeadView = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
        target.rb_sex = Utils.findRequiredViewAsType(source, R.id.rb_sex, "field 'rb_sex'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tv_select_date' and method 'onViewClicked'");
        target.tv_select_date = Utils.castView(view, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
        tvSelectDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        // back_layout and tv_submit have no field, only a click binding, so no cast is done.
        view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
        backLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PerfectInfoActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.iv_user_head = null;
        target.et_nickname = null;
        target.rb_sex = null;
        target.tv_select_date = null;
        target.tv_tips = null;

        // Listeners are removed so the views no longer call into the activity.
        ivUserHeadView.setOnClickListener(null);
        ivUserHeadView = null;
        tvSelectDateView.setOnClickListener(null);
        tvSelectDateView = null;
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
