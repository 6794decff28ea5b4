/*
 * Holder type for ParentCategory rows; its protected constructor hands BaseHolder a null item
 * view.
 */
package com.melronia.fsn.ui.holder;

import com.arms.base.BaseHolder;
import com.melronia.fsn.mvp.model.entity.ParentCategory;

public class CategoryParentHolder extends BaseHolder<ParentCategory> {

    protected CategoryParentHolder() {
        super(null);
    }
}
