/*
 * Builds WXPayEntryPresenter instances for dependency injection. get() constructs the presenter
 * from the ServiceApi and ActionView providers. It then injects the error handler, Application,
 * AppConfig and CacheService through WXPayEntryPresenterInjector. Every get() call asks each
 * provider anew, so each call yields a new presenter, and whether its dependencies are shared
 * depends on the providers passed in.
 */
package com.melronia.fsn.mvp.presenter;

import android.app.Application;

import app.mvp.contract.ActionView;
import app.mvp.contract.ServiceApi;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

public final class WXPayEntryPresenterFactory implements Factory<WXPayEntryPresenter> {
    private final Provider<ServiceApi> repositoryProvider;
    private final Provider<ActionView> dataSourceProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppConfig> cacheProvider;
    private final Provider<CacheService> configProvider;

    public WXPayEntryPresenterFactory(Provider<ServiceApi> repositoryProvider, Provider<ActionView> dataSourceProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppConfig> cacheProvider, Provider<CacheService> configProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.cacheProvider = cacheProvider;
        this.configProvider = configProvider;
    }

    public static WXPayEntryPresenterFactory create(Provider<ServiceApi> repositoryProvider, Provider<ActionView> dataSourceProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppConfig> cacheProvider, Provider<CacheService> configProvider) {
        return new WXPayEntryPresenterFactory(repositoryProvider, dataSourceProvider, errorHandlerProvider, applicationProvider, cacheProvider, configProvider);
    }

    /**
     * Runs only the constructor, so a caller using this directly gets a presenter without the four
     * injected members and must inject them itself.
     */
    public static WXPayEntryPresenter newPresenter(ServiceApi repository, ActionView dataSource) {
        return new WXPayEntryPresenter(repository, dataSource);
    }

    @Override
    public WXPayEntryPresenter get() {
        // Constructor dependencies come first because the member injections below need the
        // instance to exist. The returned presenter is complete only after all four injections
        // have run.
        WXPayEntryPresenter instance = newPresenter(repositoryProvider.get(), dataSourceProvider.get());
        WXPayEntryPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        WXPayEntryPresenterInjector.injectApplication(instance, applicationProvider.get());
        WXPayEntryPresenterInjector.injectAppConfig(instance, cacheProvider.get());
        WXPayEntryPresenterInjector.injectCacheService(instance, configProvider.get());
        return instance;
    }
}
