/*
 * Adapts a Kotlin one-argument function to the bookshelf fragment: each invoke casts its argument
 * to a List, passes it to onDeleteConfirm and returns null.
 */
package com.melronia.fsn.ui.fragment.bookshelf;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BookshelfBookListCallback implements Function1 {
    public final BookshelfFragment fragment;

    public BookshelfBookListCallback(BookshelfFragment bookshelf) {
        this.fragment = bookshelf;
    }

    @Override
    public final Object invoke(Object obj) {
        this.fragment.onDeleteConfirm((List) obj);
        return null;
    }
}
