/*
 * Holder type for ChildCategory rows; its protected constructor hands BaseHolder a null item view.
 */
package com.melronia.fsn.ui.holder;

import com.arms.base.BaseHolder;
import com.melronia.fsn.mvp.model.entity.ChildCategory;

public class CategoryChildHolder extends BaseHolder<ChildCategory> {

    protected CategoryChildHolder() {
        super(null);
    }
}
