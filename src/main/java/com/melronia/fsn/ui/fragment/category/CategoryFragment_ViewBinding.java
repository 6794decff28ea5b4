/*
 * Connects a category fragment to the views of its inflated layout, and later disconnects them.
 * The constructor looks up each required view by id and writes it into the fragment's
 * package-visible fields. It also hooks the search and retry views to onViewClicked through
 * debouncing listeners. unbind reverses this, nulling the fields and detaching both listeners, and
 * a second unbind throws because the fragment reference was cleared by the first.
 */
package com.melronia.fsn.ui.fragment.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.base.ui.widget.NestRadioGroup;
import com.fenvolor.manyue.reader.R;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment fragment;
    private View searchView;
    /**
     * The retry button has no field on the fragment, so this is the only reference to it, and
     * unbind needs it to clear the click listener.
     */
    private View retryView;

    @UiThread
    public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
        this.fragment = target;
        target.rbController = Utils.findRequiredViewAsType(source, R.id.magic_controller, "field 'rbController'", NestRadioGroup.class);
        target.rbFirst = Utils.findRequiredViewAsType(source, R.id.rb_first, "field 'rbFirst'", AppCompatRadioButton.class);
        target.rbSecond = Utils.findRequiredViewAsType(source, R.id.rb_second, "field 'rbSecond'", AppCompatRadioButton.class);
        target.rbLimitFree = Utils.findRequiredViewAsType(source, R.id.rb_limit_free, "field 'rbLimitFree'", RadioButton.class);
        // The description names both the field and the method because this view feeds both, so a
        // missing id produces a message that covers both uses.
        View view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", ImageView.class);
        this.searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
        // Only the click handler needs this view; nothing is cast or stored on target.
        View view2 = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
        this.retryView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryFragment target = this.fragment;
        // A null fragment means unbind has already run, which ends in the exception below.
        if (target != null) {
            this.fragment = null;
            target.rbController = null;
            target.rbFirst = null;
            target.rbSecond = null;
            target.rbLimitFree = null;
            target.tvSearch = null;
            target.viewPager = null;
            target.llDefault = null;
            // Detaching the listeners releases the anonymous classes' references to target, so the
            // view tree stops keeping the fragment reachable.
            this.searchView.setOnClickListener(null);
            this.searchView = null;
            this.retryView.setOnClickListener(null);
            this.retryView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
