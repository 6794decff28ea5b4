package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.CacheModel;
import app.mvp.contract.CategoryModule;

import app.supply.ValueSupplier;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds CategoryPresenter from a CategoryModel and a CategoryModule, then sets the error handler
 * as a field.
 */
public final class CategoryPresenterFactory implements Factory<CategoryPresenter> {
    private final ValueSupplier<CacheModel> firstProvider;
    
    private final ValueSupplier<CategoryModule> secondProvider;
    
    private final ValueSupplier<RxErrorHandler> errorHandlerProvider;
    
    /**
     * Stores suppliers only; resolution is deferred to get().
     */
    public CategoryPresenterFactory(ValueSupplier<CacheModel> firstProvider,
            ValueSupplier<CategoryModule> secondProvider,
            ValueSupplier<RxErrorHandler> errorHandlerProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }
    
    public static CategoryPresenterFactory create(ValueSupplier<CacheModel> firstProvider,
            ValueSupplier<CategoryModule> secondProvider,
            ValueSupplier<RxErrorHandler> errorHandlerProvider) {
        return new CategoryPresenterFactory(firstProvider, secondProvider, errorHandlerProvider);
    }
    
    /**
     * Leaves mErrorHandler unset; direct callers must inject it themselves.
     */
    public static CategoryPresenter newInstance(CacheModel categoryModel,
            CategoryModule categoryModule) {
        return new CategoryPresenter(categoryModel, categoryModule);
    }
    
    @Override
    public CategoryPresenter get() {
        // Each call builds a fresh presenter; nothing is cached here.
        CategoryPresenter instance =
                newInstance(firstProvider.get(), secondProvider.get());
        // Injection follows construction, so the constructor sees a null mErrorHandler.
        CategoryPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        return instance;
    }
}
