/*
 * Binds RecommendFragment's views for Butter Knife. The constructor finds the list, empty view and
 * refresh layout by id, stores them in the fragment, and routes the retry button's clicks to
 * onClick. unbind undoes this and may run once; a second call throws because target is already
 * null.
 */
package com.melronia.fsn.ui.fragment.recommend;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    private View retryButton;

    @UiThread
    public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
        this.target = target;

        View view;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
        target.ptrNovelList = Utils.findRequiredViewAsType(source, R.id.ptr_novel_list, "field 'ptrNovelList'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
        // The retry button is kept only so unbind can remove its listener.
        retryButton = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so one burst of
        // taps doesn't fire retry twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.llDefault = null;
        target.ptrNovelList = null;

        retryButton.setOnClickListener(null);
        retryButton = null;
    }
}
