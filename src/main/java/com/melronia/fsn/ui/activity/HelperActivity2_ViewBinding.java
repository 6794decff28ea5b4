/*
 * Routes taps on the back and feedback views under the root view to HelperActivity2.onClick
 * through debounced listeners. Each view is kept so that unbind can remove its listener later, and
 * unbind may run only once.
 */
package com.melronia.fsn.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class HelperActivity2_ViewBinding implements Unbinder {
    private HelperActivity2 target;
    private View backView;
    private View feedbackView;

    @UiThread
    public HelperActivity2_ViewBinding(HelperActivity2 helperActivity2, View rootView) {
        this.target = helperActivity2;
        // Throws during construction if no view under the root has this id, so the layout in use
        // must provide both iv_back and tv_to_feedback.
        this.backView = Utils.findRequiredView(rootView, R.id.iv_back, "method 'onClick'");
        this.backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                helperActivity2.onClick(clickedView);
            }
        });
        this.feedbackView = Utils.findRequiredView(rootView, R.id.tv_to_feedback, "method 'onClick'");
        this.feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                helperActivity2.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HelperActivity2 helperActivity2 = this.target;
        // A null target marks an earlier unbind; clearing it first sends any later call to the
        // exception.
        if (helperActivity2 != null) {
            this.target = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.feedbackView.setOnClickListener(null);
            this.feedbackView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
