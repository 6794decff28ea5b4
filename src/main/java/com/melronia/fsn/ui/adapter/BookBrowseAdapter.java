/*
 * Feeds Book items to BrowseHolder rows built from item_book_browse. Each holder gets the
 * BookListener given at construction, so row events reach the caller.
 */
package com.melronia.fsn.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import app.reader.callback.BookListener;

import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.ui.holder.BrowseHolder;

public class BookBrowseAdapter extends com.arms.base.BaseRecyclerAdapter<Book> {

    /**
     * Shared by every holder this adapter creates.
     */
    private BookListener listener;

    public BookBrowseAdapter(BookListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public com.arms.base.BaseHolder<Book> createViewHolder(@NonNull View itemView, int viewType) {
        return new BrowseHolder(itemView, listener);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_book_browse;
    }
}
