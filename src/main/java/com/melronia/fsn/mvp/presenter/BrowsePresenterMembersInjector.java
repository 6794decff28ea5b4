/*
 * Assigns four dependencies directly into BrowsePresenter's non-private fields, one static method
 * per field. Each method is a plain assignment with no checks, so a null argument is stored as
 * given.
 */
package com.melronia.fsn.mvp.presenter;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BrowsePresenterMembersInjector {
    public static void injectAppManager(BrowsePresenter instance, CacheService appManager) {
        // The CacheService is kept in the bookRepository field.
        instance.bookRepository = appManager;
    }
    
    public static void injectApplication(BrowsePresenter instance, Application application) {
        instance.application = application;
    }
    
    public static void injectRootView(BrowsePresenter instance, AppConfig rootView) {
        // The AppConfig passed as rootView is kept in the bookView field.
        instance.bookView = rootView;
    }
    
    public static void injectErrorHandler(BrowsePresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
