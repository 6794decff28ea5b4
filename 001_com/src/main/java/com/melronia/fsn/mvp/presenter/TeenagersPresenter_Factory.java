package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.TeenagersModule;
import app.mvp.contract.ReadingModel;

import app.supply.ValueSupplier;

import app.core.base.loader.AppConfig;

import app.core.integration.CacheService;

import android.app.Application;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a TeenagersPresenter. Unlike most factories here, the view comes before the module in
 * constructor order.
 */
public final class TeenagersPresenter_Factory implements Factory<TeenagersPresenter> {
  private final ValueSupplier<ReadingModel> teenagersViewProvider;

  private final ValueSupplier<TeenagersModule> teenagersModuleProvider;

  private final ValueSupplier<RxErrorHandler> rxErrorHandlerProvider;

  private final ValueSupplier<Application> applicationProvider;

  private final ValueSupplier<AppConfig> appConfigProvider;

  private final ValueSupplier<CacheService> cacheServiceProvider;

  public TeenagersPresenter_Factory(ValueSupplier<ReadingModel> teenagersViewProvider,
      ValueSupplier<TeenagersModule> teenagersModuleProvider,
      ValueSupplier<RxErrorHandler> rxErrorHandlerProvider,
      ValueSupplier<Application> applicationProvider, ValueSupplier<AppConfig> appConfigProvider,
      ValueSupplier<CacheService> cacheServiceProvider) {
    this.teenagersViewProvider = teenagersViewProvider;
    this.teenagersModuleProvider = teenagersModuleProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public TeenagersPresenter get() {
    // The constructor takes the view first and the module second. Swapping them here would not
    // compile, because the two types differ.
    TeenagersPresenter instance = newInstance(teenagersViewProvider.get(), teenagersModuleProvider.get());
    // Four field injections follow construction, in this order: error handler, application,
    // AppConfig, CacheService.
    TeenagersPresenter_MembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    TeenagersPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    // The AppConfig goes through injectImageLoader into rootView.
    TeenagersPresenter_MembersInjector.injectImageLoader(instance, appConfigProvider.get());
    TeenagersPresenter_MembersInjector.injectAuxHelper(instance, cacheServiceProvider.get());
    return instance;
  }

  public static TeenagersPresenter_Factory create(
      ValueSupplier<ReadingModel> teenagersViewProvider,
      ValueSupplier<TeenagersModule> teenagersModuleProvider,
      ValueSupplier<RxErrorHandler> rxErrorHandlerProvider,
      ValueSupplier<Application> applicationProvider, ValueSupplier<AppConfig> appConfigProvider,
      ValueSupplier<CacheService> cacheServiceProvider) {
    return new TeenagersPresenter_Factory(teenagersViewProvider, teenagersModuleProvider, rxErrorHandlerProvider, applicationProvider, appConfigProvider, cacheServiceProvider);
  }

  /**
   * Runs the constructor only, so the four injected fields remain unset.
   */
  public static TeenagersPresenter newInstance(ReadingModel teenagersView,
      TeenagersModule teenagersModule) {
    return new TeenagersPresenter(teenagersView, teenagersModule);
  }
}
