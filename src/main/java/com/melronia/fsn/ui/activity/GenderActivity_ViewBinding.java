/*
 * Connects three views under a given root view to GenderActivity.onViewClicked and can later
 * detach them. The constructor looks up each view by id, stores it in a field and gives it a
 * debounced click listener that passes the tapped view on. unbind undoes all three and may run
 * only once per instance.
 */
package com.melronia.fsn.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class GenderActivity_ViewBinding implements Unbinder {
    private GenderActivity target;
    private View girlView;
    private View boyView;
    private View jumpView;

    @UiThread
    public GenderActivity_ViewBinding(GenderActivity genderActivity, View rootView) {
        this.target = genderActivity;
        // findRequiredView throws if the id is missing under the root view, so construction
        // succeeds only when the layout holds all three ids.
        girlView = Utils.findRequiredView(rootView, R.id.tv_gender_girl, "method 'onViewClicked'");
        girlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three views call this one method, which has to tell them apart by the
                // clicked view's id.
                genderActivity.onViewClicked(clickedView);
            }
        });
        boyView = Utils.findRequiredView(rootView, R.id.tv_gender_boy, "method 'onViewClicked'");
        boyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                genderActivity.onViewClicked(clickedView);
            }
        });
        jumpView = Utils.findRequiredView(rootView, R.id.tv_jump_gender, "method 'onViewClicked'");
        jumpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                genderActivity.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GenderActivity genderActivity = this.target;
        // A non-null target means the bindings are live; clearing it first sends any second call
        // to the exception below.
        if (genderActivity != null) {
            this.target = null;
            this.girlView.setOnClickListener(null);
            this.girlView = null;
            this.boyView.setOnClickListener(null);
            this.boyView = null;
            this.jumpView.setOnClickListener(null);
            this.jumpView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
