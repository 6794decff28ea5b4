/*
 * Builds DailySignPresenter objects for Dagger. get() constructs the presenter from an
 * ActivityModel and an ActivityView, then sets its error handler through
 * DailySignPresenterMembersInjector. The providers are only stored, and each is asked once per
 * get(), so every call returns a new presenter.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.ActivityModel;
import app.mvp.contract.ActivityView;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DailySignPresenterFactory implements Factory<DailySignPresenter> {
    private final Provider<ActivityModel> firstProvider;
    
    private final Provider<ActivityView> secondProvider;
    
    private final Provider<RxErrorHandler> errorHandlerProvider;
    
    public DailySignPresenterFactory(Provider<ActivityModel> firstProvider,
            Provider<ActivityView> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }
    
    public static DailySignPresenterFactory create(Provider<ActivityModel> firstProvider,
            Provider<ActivityView> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new DailySignPresenterFactory(firstProvider, secondProvider, errorHandlerProvider);
    }
    
    /**
     * Constructor-only path, so mErrorHandler is left unset by this factory.
     */
    public static DailySignPresenter newInstance(ActivityModel activityModel,
            ActivityView activityView) {
        return new DailySignPresenter(activityModel, activityView);
    }
    
    @Override
    public DailySignPresenter get() {
        DailySignPresenter instance =
                newInstance(firstProvider.get(), secondProvider.get());
        // This happens after the constructor returns, so the constructor runs before mErrorHandler
        // is assigned here.
        DailySignPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        return instance;
    }
}
