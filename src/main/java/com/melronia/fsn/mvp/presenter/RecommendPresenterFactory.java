/*
 * Builds RecommendPresenter objects for Dagger. get() constructs the presenter from a RankModel
 * and a RecommendView, then sets its error handler through RecommendPresenterMembersInjector. The
 * providers are stored without being called and are queried once per get(), so every call returns
 * a new presenter.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.RankModel;
import app.mvp.contract.RecommendView;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RecommendPresenterFactory implements Factory<RecommendPresenter> {
    private final Provider<RankModel> firstProvider;
    
    private final Provider<RecommendView> secondProvider;
    
    private final Provider<RxErrorHandler> errorHandlerProvider;
    
    public RecommendPresenterFactory(Provider<RankModel> firstProvider,
            Provider<RecommendView> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }
    
    public static RecommendPresenterFactory create(Provider<RankModel> firstProvider,
            Provider<RecommendView> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new RecommendPresenterFactory(firstProvider, secondProvider, errorHandlerProvider);
    }
    
    /**
     * Constructor-only path, so mErrorHandler is not injected by this factory here.
     */
    public static RecommendPresenter newInstance(RankModel rankModel,
            RecommendView recommendView) {
        return new RecommendPresenter(rankModel, recommendView);
    }
    
    @Override
    public RecommendPresenter get() {
        RecommendPresenter instance =
                newInstance(firstProvider.get(), secondProvider.get());
        // This runs after the constructor, so the presenter cannot use mErrorHandler from this
        // factory inside its constructor.
        RecommendPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        return instance;
    }
}
