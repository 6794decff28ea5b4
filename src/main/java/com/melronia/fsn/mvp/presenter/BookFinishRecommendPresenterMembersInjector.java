/*
 * Assigns four dependencies directly into BookFinishRecommendPresenter's non-private fields, one
 * static method each. Each method is a plain assignment with no checks, so a null argument is
 * stored as given.
 */
package com.melronia.fsn.mvp.presenter;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BookFinishRecommendPresenterMembersInjector {
    public static void injectAppManager(BookFinishRecommendPresenter instance,
            CacheService appManager) {
        // The CacheService goes into bookRepository, not into a field named after the parameter.
        instance.bookRepository = appManager;
    }
    
    public static void injectApplication(BookFinishRecommendPresenter instance,
            Application application) {
        instance.application = application;
    }
    
    public static void injectRootView(BookFinishRecommendPresenter instance, AppConfig rootView) {
        // The AppConfig passed as rootView is stored in bookView.
        instance.bookView = rootView;
    }
    
    public static void injectErrorHandler(BookFinishRecommendPresenter instance,
            RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
