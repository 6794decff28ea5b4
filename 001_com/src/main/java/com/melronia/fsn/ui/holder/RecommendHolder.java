package com.melronia.fsn.ui.holder;

import com.arms.base.____my;
import com.melronia.fsn.mvp.model.entity.Book;

/**
 * Holder with no bound views; it passes null as its item view to the base class.
 */
public class RecommendHolder extends ____my<Book> {

    protected RecommendHolder() {
        super(null);
    }
}
