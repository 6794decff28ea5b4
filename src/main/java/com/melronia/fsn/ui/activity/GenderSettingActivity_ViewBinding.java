/*
 * Connects GenderSettingActivity to its layout. The constructor fills the two check-mark image
 * fields and routes taps on the boy row, girl row and skip view to onViewClicked through debounced
 * listeners. unbind reverses each step, clearing the activity's fields as well as its own, and
 * throws if called a second time.
 */
package com.melronia.fsn.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class GenderSettingActivity_ViewBinding implements Unbinder {
    private GenderSettingActivity target;
    private View rlBoyView;
    private View rlGirlView;
    private View jumpView;

    @UiThread
    public GenderSettingActivity_ViewBinding(GenderSettingActivity genderSettingActivity, View rootView) {
        this.target = genderSettingActivity;
        // findRequiredViewAsType throws if the id is absent or the view is not an ImageView, so
        // after construction both fields hold non-null ImageViews.
        genderSettingActivity.ivGirlSelected = (ImageView) Utils.findRequiredViewAsType(rootView, R.id.iv_girl_selected, "field 'ivGirlSelected'", ImageView.class);
        genderSettingActivity.ivBoySelected = (ImageView) Utils.findRequiredViewAsType(rootView, R.id.iv_boy_selected, "field 'ivBoySelected'", ImageView.class);
        // The rows are kept here rather than on the activity because only their listeners need
        // removing later.
        this.rlBoyView = Utils.findRequiredView(rootView, R.id.rl_boy, "method 'onViewClicked'");
        this.rlBoyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                genderSettingActivity.onViewClicked(clickedView);
            }
        });
        this.rlGirlView = Utils.findRequiredView(rootView, R.id.rl_girl, "method 'onViewClicked'");
        this.rlGirlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                genderSettingActivity.onViewClicked(clickedView);
            }
        });
        this.jumpView = Utils.findRequiredView(rootView, R.id.tv_jump_gender, "method 'onViewClicked'");
        this.jumpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                genderSettingActivity.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GenderSettingActivity genderSettingActivity = this.target;
        if (genderSettingActivity != null) {
            this.target = null;
            // Nulling these fields drops the activity's hold on the old layout's views; initData
            // or onViewClicked would throw a NullPointerException if they ran after this.
            genderSettingActivity.ivGirlSelected = null;
            genderSettingActivity.ivBoySelected = null;
            this.rlBoyView.setOnClickListener(null);
            this.rlBoyView = null;
            this.rlGirlView.setOnClickListener(null);
            this.rlGirlView = null;
            this.jumpView.setOnClickListener(null);
            this.jumpView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
