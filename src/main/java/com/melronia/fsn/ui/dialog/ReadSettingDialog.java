/*
 * Abstract dialog base that listens to both radio-group selection changes and clicks. Its
 * no-argument constructor passes null to BaseDialog, and subclasses supply the layout and the
 * three setup hooks.
 */
package com.melronia.fsn.ui.dialog;

import android.view.View;
import android.widget.RadioGroup;

import com.arms.base.BaseDialog;

public abstract class ReadSettingDialog extends BaseDialog
        implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    protected ReadSettingDialog() {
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
