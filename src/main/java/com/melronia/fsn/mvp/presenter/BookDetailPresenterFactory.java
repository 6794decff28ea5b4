/*
 * Builds BookDetailPresenter objects for Dagger. get() constructs the presenter from a ChapterApi
 * and a BookDetailView, then hands it four more values through BookDetailPresenterMembersInjector:
 * the RxErrorHandler, the Application, the AppConfig and the CacheService. The constructor and
 * create() only store the six providers, and each provider is asked for a value once per get()
 * call, so nothing is resolved until a presenter is requested.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.BookDetailView;
import app.mvp.contract.ChapterApi;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BookDetailPresenterFactory implements Factory<BookDetailPresenter> {
    private final Provider<ChapterApi> firstProvider;
    
    private final Provider<BookDetailView> secondProvider;
    
    private final Provider<RxErrorHandler> errorHandlerProvider;
    
    private final Provider<Application> applicationProvider;
    
    /**
     * Supplies the AppConfig that injectRootView stores in the presenter's bookView field.
     */
    private final Provider<AppConfig> rootViewProvider;
    
    /**
     * Supplies the CacheService that injectAppManager stores in bookRepository.
     */
    private final Provider<CacheService> appManagerProvider;
    
    public BookDetailPresenterFactory(Provider<ChapterApi> firstProvider,
            Provider<BookDetailView> secondProvider,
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
    
    public static BookDetailPresenterFactory create(Provider<ChapterApi> firstProvider,
            Provider<BookDetailView> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppConfig> rootViewProvider,
            Provider<CacheService> appManagerProvider) {
        return new BookDetailPresenterFactory(firstProvider, secondProvider, errorHandlerProvider, applicationProvider, rootViewProvider, appManagerProvider);
    }
    
    /**
     * Skips all four member injections, so a presenter built only here has none of those fields
     * set by this factory.
     */
    public static BookDetailPresenter newInstance(ChapterApi chapterApi,
            BookDetailView bookDetailView) {
        return new BookDetailPresenter(chapterApi, bookDetailView);
    }
    
    @Override
    public BookDetailPresenter get() {
        BookDetailPresenter instance =
                newInstance(firstProvider.get(), secondProvider.get());
        // The four field injections follow construction, so the presenter's constructor runs
        // before any of them. Each one writes a separate field, so their order among themselves
        // does not change the result.
        BookDetailPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        BookDetailPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        BookDetailPresenterMembersInjector.injectRootView(instance, rootViewProvider.get());
        BookDetailPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }
}
