/*
 * Builds FeedbackPresenter objects for Dagger. get() constructs the presenter from a FeedbackModel
 * and a FeedbackModule, then sets four fields through FeedbackPresenterMembersInjector: the error
 * handler, the Application, the AppConfig and the CacheService. The constructor and create() keep
 * the six providers without calling them, and each provider is queried once per get(), so each
 * call builds a new presenter with freshly fetched values.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.FeedbackModel;
import app.mvp.contract.FeedbackModule;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedbackPresenterFactory implements Factory<FeedbackPresenter> {
    private final Provider<FeedbackModel> firstProvider;
    
    private final Provider<FeedbackModule> secondProvider;
    
    private final Provider<RxErrorHandler> errorHandlerProvider;
    
    private final Provider<Application> applicationProvider;
    
    /**
     * Supplies the AppConfig that injectRootView stores in the presenter's mDataCache field.
     */
    private final Provider<AppConfig> rootViewProvider;
    
    /**
     * Supplies the CacheService that injectAppManager stores in mAuxHelper.
     */
    private final Provider<CacheService> appManagerProvider;
    
    public FeedbackPresenterFactory(Provider<FeedbackModel> firstProvider,
            Provider<FeedbackModule> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppConfig> rootViewProvider,
            Provider<CacheService> appManagerProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.rootViewProvider = rootViewProvider;
        this.appManagerProvider = appManagerProvider;
    }
    
    public static FeedbackPresenterFactory create(Provider<FeedbackModel> firstProvider,
            Provider<FeedbackModule> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppConfig> rootViewProvider,
            Provider<CacheService> appManagerProvider) {
        return new FeedbackPresenterFactory(firstProvider, secondProvider, errorHandlerProvider, applicationProvider, rootViewProvider, appManagerProvider);
    }
    
    /**
     * Skips every field injection, so a presenter built only here has none of the four fields set
     * by this factory.
     */
    public static FeedbackPresenter newInstance(FeedbackModel feedbackModel,
            FeedbackModule feedbackModule) {
        return new FeedbackPresenter(feedbackModel, feedbackModule);
    }
    
    @Override
    public FeedbackPresenter get() {
        FeedbackPresenter instance =
                newInstance(firstProvider.get(), secondProvider.get());
        // The four field injections run after construction, so none of them is visible inside the
        // presenter's constructor. Each writes its own field, so their relative order does not
        // affect the outcome.
        FeedbackPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        FeedbackPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        FeedbackPresenterMembersInjector.injectRootView(instance, rootViewProvider.get());
        FeedbackPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }
}
