/*
 * Writes dependencies straight into BookDetailPresenter's non-private fields, one static method
 * per field. BookDetailPresenterFactory.get() calls these methods after construction.
 */
package com.melronia.fsn.mvp.presenter;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BookDetailPresenterMembersInjector {
    public static void injectAppManager(BookDetailPresenter instance, CacheService appManager) {
        // The CacheService is stored in bookRepository, whatever the parameter is called.
        instance.bookRepository = appManager;
    }
    
    public static void injectApplication(BookDetailPresenter instance, Application application) {
        instance.application = application;
    }
    
    public static void injectRootView(BookDetailPresenter instance, AppConfig rootView) {
        // The AppConfig passed as rootView ends up in the bookView field.
        instance.bookView = rootView;
    }
    
    public static void injectErrorHandler(BookDetailPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
