/*
 * Adapts a Kotlin one-argument function to the bookshelf fragment: each invoke casts its argument
 * to Boolean, passes it to onMarkAllChanged and returns null.
 */
package com.melronia.fsn.ui.fragment.bookshelf;

import kotlin.jvm.functions.Function1;

public final class BookshelfEditStateCallback implements Function1 {
    public final BookshelfFragment fragment;

    public BookshelfEditStateCallback(BookshelfFragment bookshelf) {
        this.fragment = bookshelf;
    }

    @Override
    public final Object invoke(Object obj) {
        this.fragment.onMarkAllChanged((Boolean) obj);
        return null;
    }
}
