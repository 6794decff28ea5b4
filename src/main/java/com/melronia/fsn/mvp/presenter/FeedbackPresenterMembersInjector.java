/*
 * Assigns four dependencies directly into FeedbackPresenter's non-private fields, one static
 * method per field, with no checks, so null is stored as given.
 */
package com.melronia.fsn.mvp.presenter;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedbackPresenterMembersInjector {
    public static void injectAppManager(FeedbackPresenter instance, CacheService mAppManager) {
        // The CacheService is stored in mAuxHelper.
        instance.mAuxHelper = mAppManager;
    }
    
    public static void injectApplication(FeedbackPresenter instance, Application application) {
        instance.application = application;
    }
    
    public static void injectRootView(FeedbackPresenter instance, AppConfig mRootView) {
        // The AppConfig passed as mRootView lands in mDataCache.
        instance.mDataCache = mRootView;
    }
    
    public static void injectErrorHandler(FeedbackPresenter instance, RxErrorHandler errorHandler) {
        instance.mErrorHandler = errorHandler;
    }
}
