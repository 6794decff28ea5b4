/*
 * Declares a BaseDialog subclass whose four hooks throw AbstractMethodError and whose no-argument
 * constructor passes null to BaseDialog.
 */
package com.melronia.fsn.ui.dialog;

import com.arms.base.BaseDialog;

// Placeholder dialog: every hook fails when it is called.
public class ExperienceCardDialog extends BaseDialog {

    @Override
    protected void initData() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initListener() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initView() {
        throw new AbstractMethodError();
    }

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    /**
     * Because the constructor is protected, only subclasses and classes in this package can create
     * one.
     */
    protected ExperienceCardDialog() {
        super(null);
    }
}
