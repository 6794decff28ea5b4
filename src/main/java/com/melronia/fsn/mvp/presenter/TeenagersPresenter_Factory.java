/*
 * Builds a TeenagersPresenter on request. get() constructs it from a ReadingModel and a
 * TeenagersModule, then sets four fields through TeenagersPresenter_MembersInjector. The six
 * providers are held from construction and read only inside get(), so each call draws fresh values
 * and returns a new presenter.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.TeenagersModule;
import app.mvp.contract.ReadingModel;

import javax.inject.Provider;

import app.core.base.loader.AppConfig;

import app.core.integration.CacheService;

import android.app.Application;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TeenagersPresenter_Factory implements Factory<TeenagersPresenter> {
  /**
   * Despite its name, this provider yields the ReadingModel that becomes the first constructor
   * argument.
   */
  private final Provider<ReadingModel> teenagersViewProvider;

  /**
   * Supplies the TeenagersModule used as the second constructor argument.
   */
  private final Provider<TeenagersModule> teenagersModuleProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<CacheService> cacheServiceProvider;

  public TeenagersPresenter_Factory(Provider<ReadingModel> teenagersViewProvider,
      Provider<TeenagersModule> teenagersModuleProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppConfig> appConfigProvider,
      Provider<CacheService> cacheServiceProvider) {
    this.teenagersViewProvider = teenagersViewProvider;
    this.teenagersModuleProvider = teenagersModuleProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public TeenagersPresenter get() {
    // The constructor runs first because the setters below need the instance.
    TeenagersPresenter instance = newInstance(teenagersViewProvider.get(), teenagersModuleProvider.get());
    // Setters run in order: error handler, Application, AppConfig, CacheService. A provider that
    // throws stops creation before anything is returned.
    TeenagersPresenter_MembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    TeenagersPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    // The AppConfig goes through injectImageLoader into rootView.
    TeenagersPresenter_MembersInjector.injectImageLoader(instance, appConfigProvider.get());
    TeenagersPresenter_MembersInjector.injectAuxHelper(instance, cacheServiceProvider.get());
    return instance;
  }

  public static TeenagersPresenter_Factory create(
      Provider<ReadingModel> teenagersViewProvider,
      Provider<TeenagersModule> teenagersModuleProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppConfig> appConfigProvider,
      Provider<CacheService> cacheServiceProvider) {
    // Same as the constructor; the providers are stored, not called.
    return new TeenagersPresenter_Factory(teenagersViewProvider, teenagersModuleProvider, rxErrorHandlerProvider, applicationProvider, appConfigProvider, cacheServiceProvider);
  }

  /**
   * Runs only the constructor, so errorHandler, application, rootView and appManager are left
   * unset for the caller.
   */
  public static TeenagersPresenter newInstance(ReadingModel teenagersView,
      TeenagersModule teenagersModule) {
    return new TeenagersPresenter(teenagersView, teenagersModule);
  }
}
