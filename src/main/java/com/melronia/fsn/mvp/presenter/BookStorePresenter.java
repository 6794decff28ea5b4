/*
 * Holds an error handler, a config, the application and a cache reference, and clears all four in
 * onDestroy after the base presenter's own teardown; it defines no loading logic of its own.
 */
package com.melronia.fsn.mvp.presenter;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import com.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class BookStorePresenter extends BasePresenter {

    RxErrorHandler errorHandler;
    AppConfig bookView;
    Application application;
    CacheService bookRepository;

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.bookRepository = null;
        this.bookView = null;
        this.application = null;
    }
}
