/*
 * Builds CategoryPresenter objects for Dagger. get() creates the presenter from a CacheModel and a
 * CategoryModule, then sets its error handler through CategoryPresenterMembersInjector. The
 * providers are stored untouched and each is queried once per get() call, so every call constructs
 * a new presenter.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.CacheModel;
import app.mvp.contract.CategoryModule;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CategoryPresenterFactory implements Factory<CategoryPresenter> {
    private final Provider<CacheModel> firstProvider;
    
    private final Provider<CategoryModule> secondProvider;
    
    private final Provider<RxErrorHandler> errorHandlerProvider;
    
    public CategoryPresenterFactory(Provider<CacheModel> firstProvider,
            Provider<CategoryModule> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }
    
    public static CategoryPresenterFactory create(Provider<CacheModel> firstProvider,
            Provider<CategoryModule> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new CategoryPresenterFactory(firstProvider, secondProvider, errorHandlerProvider);
    }
    
    /**
     * Only runs the constructor, so a presenter made here lacks the injected mErrorHandler.
     */
    public static CategoryPresenter newInstance(CacheModel categoryModel,
            CategoryModule categoryModule) {
        return new CategoryPresenter(categoryModel, categoryModule);
    }
    
    @Override
    public CategoryPresenter get() {
        CategoryPresenter instance =
                newInstance(firstProvider.get(), secondProvider.get());
        // Field injection follows construction, so the presenter's constructor cannot use
        // mErrorHandler set by this factory.
        CategoryPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        return instance;
    }
}
