/*
 * Supplies LoadSir with the layout it inflates for the bookshelf's empty state and adds no
 * behavior of its own.
 */
package com.melronia.fsn.loadsir;

import com.fenvolor.manyue.reader.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Empty-state page of the bookshelf for LoadSir.
 */
public class EmptyBookShelfCallBack extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_bookshelf;
    }
}
