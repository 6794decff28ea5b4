/*
 * Builds CategoryNovelPresenter objects for Dagger. get() creates the presenter from a
 * CategoryBookModel and a RankView, then sets its error handler through
 * CategoryNovelPresenterMembersInjector. The providers are stored without being called, and each
 * is queried once per get(), so each call yields a new presenter.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.CategoryBookModel;
import app.mvp.contract.RankView;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CategoryNovelPresenterFactory implements Factory<CategoryNovelPresenter> {
    private final Provider<CategoryBookModel> firstProvider;
    
    private final Provider<RankView> secondProvider;
    
    private final Provider<RxErrorHandler> errorHandlerProvider;
    
    public CategoryNovelPresenterFactory(Provider<CategoryBookModel> firstProvider,
            Provider<RankView> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }
    
    public static CategoryNovelPresenterFactory create(Provider<CategoryBookModel> firstProvider,
            Provider<RankView> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new CategoryNovelPresenterFactory(firstProvider, secondProvider, errorHandlerProvider);
    }
    
    /**
     * Constructor injection only, so the presenter's mErrorHandler is not set here.
     */
    public static CategoryNovelPresenter newInstance(CategoryBookModel categoryNovelModel,
            RankView rankView) {
        return new CategoryNovelPresenter(categoryNovelModel, rankView);
    }
    
    @Override
    public CategoryNovelPresenter get() {
        CategoryNovelPresenter instance =
                newInstance(firstProvider.get(), secondProvider.get());
        // This runs after construction, so mErrorHandler is not yet assigned by this factory while
        // the presenter's constructor runs.
        CategoryNovelPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        return instance;
    }
}
