/*
 * Builds BrowsePresenter objects under Dagger's Factory contract. Six providers are captured at
 * construction and resolved only inside get(). There, the HistoryModel and BrowseModule providers
 * feed the presenter constructor through newInstance. Then the error handler, Application,
 * AppConfig and CacheService are fetched and passed to BrowsePresenterMembersInjector's static
 * setters. Each get() queries all six providers again, so any sharing of dependencies comes from
 * the providers' own scoping.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.HistoryModel;
import app.mvp.contract.BrowseModule;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BrowsePresenterFactory implements Factory<BrowsePresenter> {
  private final Provider<HistoryModel> browseModelProvider;

  private final Provider<BrowseModule> browseModuleProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppConfig> rootViewProvider;

  private final Provider<CacheService> appManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created when the factory is
   * built.
   */
  public BrowsePresenterFactory(
      Provider<HistoryModel> browseModelProvider,
      Provider<BrowseModule> browseModuleProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppConfig> rootViewProvider,
      Provider<CacheService> appManagerProvider) {
    this.browseModelProvider = browseModelProvider;
    this.browseModuleProvider = browseModuleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same providers in the same order.
   */
  public static BrowsePresenterFactory create(
      Provider<HistoryModel> browseModelProvider,
      Provider<BrowseModule> browseModuleProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppConfig> rootViewProvider,
      Provider<CacheService> appManagerProvider) {
    return new BrowsePresenterFactory(
        browseModelProvider,
        browseModuleProvider,
        errorHandlerProvider,
        applicationProvider,
        rootViewProvider,
        appManagerProvider);
  }

  /**
   * Constructor-only path. The error handler, application, rootView and appManager members stay
   * unset unless they are injected afterwards.
   */
  public static BrowsePresenter newInstance(HistoryModel model, BrowseModule rootView) {
    return new BrowsePresenter(model, rootView);
  }

  @Override
  public BrowsePresenter get() {
    // The instance must exist before the members injector can write the remaining four
    // dependencies into it.
    BrowsePresenter instance =
        newInstance(browseModelProvider.get(), browseModuleProvider.get());
    BrowsePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BrowsePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    BrowsePresenterMembersInjector.injectRootView(instance, rootViewProvider.get());
    BrowsePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }
}
