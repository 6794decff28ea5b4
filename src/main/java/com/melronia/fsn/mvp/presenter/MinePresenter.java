/*
 * Holds only an rxErrorHandler reference, which onDestroy nulls after the base cleanup.
 */
package com.melronia.fsn.mvp.presenter;

import com.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MinePresenter extends BasePresenter {

    RxErrorHandler rxErrorHandler;

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxErrorHandler = null;
    }
}
