/*
 * Wires PaterShopsActivity's title divider, title, indicator and pager fields and its back-button
 * handler to the layout, then clears them in unbind. title_line is looked up as a plain View
 * because the activity only changes its visibility.
 */
package com.valvitec.red.view.activity.paratner;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PaterShopsActivity_ViewBinding implements Unbinder
{
    private PaterShopsActivity target;

    /**
     * Holds back_layout so unbind can remove its click listener, which captures target.
     */
    private View view7f0a00f7;

    public PaterShopsActivity_ViewBinding(PaterShopsActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public PaterShopsActivity_ViewBinding(final PaterShopsActivity target, View source)
    {
        this.target = target;

        View view;
        target.title_line = Utils.findRequiredView(source, R.id.title_line, "field 'title_line'");
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        // Unlike the fields, back_layout is not stored on the activity; it is reached only through
        // this listener, which passes debounced clicks on to onViewClicked.
        view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
        view7f0a00f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        PaterShopsActivity target = this.target;
        // Nulling target before clearing the fields makes any second unbind fail with this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_line = null;
        target.titleText = null;
        target.magicIndicator = null;
        target.viewPager = null;

        view7f0a00f7.setOnClickListener(null);
        view7f0a00f7 = null;
    }
}
