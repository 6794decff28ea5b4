/*
 * Abstract dialog base that receives SeekBar changes. Its no-argument constructor passes null to
 * BaseDialog and leaves the layout, view setup, listeners and data to subclasses.
 */
package com.melronia.fsn.ui.dialog;

import android.widget.SeekBar;

import com.arms.base.BaseDialog;

public abstract class SelectChapterDialog extends BaseDialog
        implements SeekBar.OnSeekBarChangeListener {

    protected SelectChapterDialog() {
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
