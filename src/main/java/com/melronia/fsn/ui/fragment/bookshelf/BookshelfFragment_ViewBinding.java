/*
 * Connects a bookshelf fragment to the views of its inflated layout, and later disconnects them.
 * The constructor looks up each required view by id and stores it in the fragment's fields. For
 * the search, sign and edit views it also installs a debouncing click listener that forwards to
 * the fragment's onViewClicked. Those three views are kept here so that unbind can detach their
 * listeners. unbind nulls the fragment's view fields and the listeners, and a second call throws.
 */
package com.melronia.fsn.ui.fragment.bookshelf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.base.ui.widget.banner.Banner;
import com.fenvolor.manyue.reader.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookshelfFragment_ViewBinding implements Unbinder {
    private BookshelfFragment fragment;
    /**
     * Only the three clickable views are kept, because only they have listeners that unbind must
     * remove; the other bound views need no cleanup here.
     */
    private View searchView;
    private View signView;
    private View editView;

    @UiThread
    public BookshelfFragment_ViewBinding(final BookshelfFragment target, View source) {
        this.fragment = target;
        // The description string is used only in the exception that Butter Knife throws when
        // source has no view with this id; castView then checks that the view really is a
        // TextView.
        View view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        this.searchView = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // next main-thread post, so a rapid double tap reaches onViewClicked once; the clicked
        // view is passed on so the shared handler can tell the three sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvShelfBooks = Utils.findRequiredViewAsType(source, R.id.rv_shelf_books, "field 'rvShelfBooks'", RecyclerView.class);
        target.ptrNovelList = Utils.findRequiredViewAsType(source, R.id.ptr_novel_list, "field 'ptrNovelList'", SmartRefreshLayout.class);
        target.bv = Utils.findRequiredViewAsType(source, R.id.bv, "field 'bv'", Banner.class);
        View view2 = Utils.findRequiredView(source, R.id.im_to_sign, "field 'imToSign' and method 'onViewClicked'");
        target.imToSign = Utils.castView(view2, R.id.im_to_sign, "field 'imToSign'", ImageView.class);
        this.signView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_edit_bookshelf, "field 'tvEditBookshelf' and method 'onViewClicked'");
        target.tvEditBookshelf = Utils.castView(view3, R.id.tv_edit_bookshelf, "field 'tvEditBookshelf'", TextView.class);
        this.editView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The delete-book frame is bound as a field only; it gets no click listener, so unbind has
        // nothing to detach for it.
        target.flDeletBook = Utils.findRequiredViewAsType(source, R.id.fl_delete_book, "field 'flDeletBook'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The stored fragment reference also serves as the "still bound" flag: it is nulled on the
        // first unbind, so a later call reaches the exception below.
        BookshelfFragment target = this.fragment;
        if (target != null) {
            this.fragment = null;
            target.tvSearch = null;
            target.rvShelfBooks = null;
            target.ptrNovelList = null;
            target.bv = null;
            target.imToSign = null;
            target.tvEditBookshelf = null;
            target.flDeletBook = null;
            // Removing the listeners drops the anonymous classes' references to target, so these
            // views no longer keep the fragment reachable after unbind.
            this.searchView.setOnClickListener(null);
            this.searchView = null;
            this.signView.setOnClickListener(null);
            this.signView = null;
            this.editView.setOnClickListener(null);
            this.editView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
