/*
 * Connects a ProposalSubActivity to its layout. The constructor looks up five views by id and
 * stores them in the activity's fields. It also sends clicks on title_right and back_layout to
 * target.onViewClicked, passing the clicked view. unbind() clears those fields and detaches both
 * listeners, and it may run only once per binding.
 */
package com.valvitec.red.view.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.red.R;

public class ProposalSubActivity_ViewBinding implements Unbinder {
    private ProposalSubActivity target;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have run;
     * otherwise the required lookups below fail with an exception.
     */
    public ProposalSubActivity_ViewBinding(ProposalSubActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProposalSubActivity_ViewBinding(final ProposalSubActivity target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        View view;
        // title_right is fetched once as a plain View so that the same instance is both stored in
        // the field and given the click listener; the message names both uses for the error raised
        // when the id is missing.
        view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClicked'");
        target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
        target.et_proposal_content = Utils.findRequiredViewAsType(source, R.id.et_proposal_content, "field 'et_proposal_content'", EditText.class);
        target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Kept only so unbind() can remove this listener later.
        viewRequiredIdOffsetOne473 = view;
        // ButterKnife's debouncing listener swallows rapid repeat taps before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        // back_layout has no field in the activity, only a click handler, so this reference is its
        // only holder.
        viewRequiredIdOffsetOne474 = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
        viewRequiredIdOffsetOne474.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    }

    @Override
    public void unbind() {
        ProposalSubActivity target = this.target;
        // A null target marks a binding that is already cleared, so a second unbind() throws
        // instead of acting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleText = null;
        target.title_right = null;
        target.et_proposal_content = null;
        target.et_contact = null;
        target.recyclerView = null;
        // Removing the listeners drops the anonymous classes that capture target, so the views
        // stop referencing the activity.
        viewRequiredIdOffsetOne473.setOnClickListener(null);
        viewRequiredIdOffsetOne473 = null;
        viewRequiredIdOffsetOne474.setOnClickListener(null);
        viewRequiredIdOffsetOne474 = null;
    }

    private View viewRequiredIdOffsetOne473;

    private View viewRequiredIdOffsetOne474;
}
