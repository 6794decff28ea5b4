/*
 * Shows books in a RecyclerView where the first row uses the item_novel_read layout and a
 * NovelJoinHolder that receives the BookProgressListener. Every later row uses item_novel with a
 * NovelHolder.
 */
package com.melronia.fsn.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import app.reader.callback.BookProgressListener;

import com.arms.base.BaseRecyclerAdapter;
import com.arms.base.BaseHolder;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.ui.holder.NovelHolder;
import com.melronia.fsn.ui.holder.NovelJoinHolder;

public class NovelAdapter extends BaseRecyclerAdapter<Book> {

    private BookProgressListener listener;

    public NovelAdapter(BookProgressListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public BaseHolder<Book> createViewHolder(@NonNull View view, int viewType) {
        if (viewType == 1) {
            return new NovelJoinHolder(view, 0, listener);
        }
        return new NovelHolder(view);
    }

    @Override
    public int getItemViewType(int position) {

        // Only position 0 gets type 1. createViewHolder and getLayoutId both key on that value, so
        // the three methods must change together.
        if (position == 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == 1) {
            return R.layout.item_novel_read;
        }
        return R.layout.item_novel;
    }


}
