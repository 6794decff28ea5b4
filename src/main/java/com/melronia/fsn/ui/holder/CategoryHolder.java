/*
 * Holder type for CategoryGroup rows; its protected constructor hands BaseHolder a null item view.
 */
package com.melronia.fsn.ui.holder;

import com.arms.base.BaseHolder;
import com.melronia.fsn.mvp.model.entity.CategoryGroup;

public class CategoryHolder extends BaseHolder<CategoryGroup> {

    protected CategoryHolder() {
        super(null);
    }

}
