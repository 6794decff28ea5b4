/*
 * Builds BookFinishRecommendPresenter objects for Dagger. get() passes a RelatedBookModel and a
 * RelatedBookListView to the constructor, then sets four fields through
 * BookFinishRecommendPresenterMembersInjector: the error handler, the Application, the AppConfig
 * and the CacheService. The six providers are held unchanged and are each queried once per get(),
 * so every call builds a new presenter with freshly fetched values.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.RelatedBookModel;
import app.mvp.contract.RelatedBookListView;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BookFinishRecommendPresenterFactory implements Factory<BookFinishRecommendPresenter> {
    private final Provider<RelatedBookModel> firstProvider;
    
    private final Provider<RelatedBookListView> secondProvider;
    
    private final Provider<RxErrorHandler> errorHandlerProvider;
    
    private final Provider<Application> applicationProvider;
    
    /**
     * Supplies the AppConfig that injectRootView stores in the presenter's bookView field.
     */
    private final Provider<AppConfig> rootViewProvider;
    
    /**
     * Supplies the CacheService that injectAppManager stores in the bookRepository field.
     */
    private final Provider<CacheService> appManagerProvider;
    
    public BookFinishRecommendPresenterFactory(Provider<RelatedBookModel> firstProvider,
            Provider<RelatedBookListView> secondProvider,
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
    
    /**
     * Static equivalent of the constructor; it only stores the providers and calls none of them.
     */
    public static BookFinishRecommendPresenterFactory create(
            Provider<RelatedBookModel> firstProvider,
            Provider<RelatedBookListView> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppConfig> rootViewProvider,
            Provider<CacheService> appManagerProvider) {
        return new BookFinishRecommendPresenterFactory(firstProvider, secondProvider, errorHandlerProvider, applicationProvider, rootViewProvider, appManagerProvider);
    }
    
    /**
     * Does constructor injection only, so the four injected fields stay unset by this factory when
     * this is used on its own.
     */
    public static BookFinishRecommendPresenter newInstance(RelatedBookModel bookFinishModel,
            RelatedBookListView relatedBookListView) {
        return new BookFinishRecommendPresenter(bookFinishModel, relatedBookListView);
    }
    
    @Override
    public BookFinishRecommendPresenter get() {
        BookFinishRecommendPresenter instance =
                newInstance(firstProvider.get(), secondProvider.get());
        // These four assignments happen after the constructor returns, so none of the injected
        // fields can be relied on inside the presenter's constructor.
        BookFinishRecommendPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        BookFinishRecommendPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        BookFinishRecommendPresenterMembersInjector.injectRootView(instance, rootViewProvider.get());
        BookFinishRecommendPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }
}
