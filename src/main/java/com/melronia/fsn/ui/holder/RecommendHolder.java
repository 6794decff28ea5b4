/*
 * Book holder with no views or logic of its own; its protected constructor gives BaseHolder a null
 * item view.
 */
package com.melronia.fsn.ui.holder;

import com.arms.base.BaseHolder;
import com.melronia.fsn.mvp.model.entity.Book;

public class RecommendHolder extends BaseHolder<Book> {

    protected RecommendHolder() {
        super(null);
    }
}
