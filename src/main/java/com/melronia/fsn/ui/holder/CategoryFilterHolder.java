/*
 * Holder type for CategoryFilter rows; its protected constructor hands BaseHolder a null item
 * view.
 */
package com.melronia.fsn.ui.holder;

import com.arms.base.BaseHolder;
import com.melronia.fsn.mvp.model.entity.CategoryFilter;

public class CategoryFilterHolder extends BaseHolder<CategoryFilter> {

    protected CategoryFilterHolder() {
        super(null);
    }
}
