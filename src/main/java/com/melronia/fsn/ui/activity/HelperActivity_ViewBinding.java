/*
 * Binds HelperActivity to its layout by assigning its RecyclerView field and routing back and
 * feedback taps to onClick with debounced listeners. unbind clears that field, removes both
 * listeners and throws if called again.
 */
package com.melronia.fsn.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class HelperActivity_ViewBinding implements Unbinder {
    private HelperActivity target;
    private View backView;
    private View feedbackView;

    @UiThread
    public HelperActivity_ViewBinding(HelperActivity helperActivity, View rootView) {
        this.target = helperActivity;
        // The view must exist and be a RecyclerView, otherwise this throws, so the activity's
        // initAdapter can build on rv.
        helperActivity.rv = (RecyclerView) Utils.findRequiredViewAsType(rootView, R.id.rv, "field 'rv'", RecyclerView.class);
        this.backView = Utils.findRequiredView(rootView, R.id.iv_back, "method 'onClick'");
        this.backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                helperActivity.onClick(clickedView);
            }
        });
        this.feedbackView = Utils.findRequiredView(rootView, R.id.tv_to_feedback, "method 'onClick'");
        this.feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                helperActivity.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HelperActivity helperActivity = this.target;
        if (helperActivity != null) {
            this.target = null;
            // The activity's rv field is null from here on, so initAdapter cannot run again on an
            // unbound activity.
            helperActivity.rv = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.feedbackView.setOnClickListener(null);
            this.feedbackView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
