/*
 * Abstract dialog base that also handles view clicks. It passes null to BaseDialog and leaves the
 * layout id, view setup, listeners and data loading to subclasses.
 */
package com.melronia.fsn.ui.dialog;

import android.view.View;

import com.arms.base.BaseDialog;

public abstract class ReadGuideDialog extends BaseDialog implements View.OnClickListener {

    protected ReadGuideDialog() {
        super(null);
    }

    @Override
    protected abstract int getLayoutId();

    @Override
    protected abstract void initView();

    @Override
    protected abstract void initListener();

    @Override
    protected abstract void initData();
}
