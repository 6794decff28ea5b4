/*
 * Assigns four dependencies directly into WebViewPresenter's non-private fields, one static method
 * per field. Each method is a plain assignment with no checks, so null is stored as given.
 */
package com.melronia.fsn.mvp.presenter;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WebViewPresenterMembersInjector {
    public static void injectAppManager(WebViewPresenter instance, CacheService appManager) {
        // Unlike the book presenters' injectors, this stores the CacheService in a field named
        // appManager.
        instance.appManager = appManager;
    }
    
    public static void injectApplication(WebViewPresenter instance, Application application) {
        instance.application = application;
    }
    
    public static void injectRootView(WebViewPresenter instance, AppConfig rootView) {
        // The AppConfig is stored in the rootView field.
        instance.rootView = rootView;
    }
    
    public static void injectErrorHandler(WebViewPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
