/*
 * Holder type for Book rows, constructed with a null item view.
 */
package com.melronia.fsn.ui.holder;

import com.arms.base.BaseHolder;
import com.melronia.fsn.mvp.model.entity.Book;

public class LocalHolder extends BaseHolder<Book> {

    protected LocalHolder() {
        super(null);
    }
}
