/*
 * Builds a SettingPresenter from a BaseRequestModel and a SettingModule, then injects its error
 * handler through SettingPresenter_MembersInjector. Providers are read only when get() runs, so
 * each call creates a new presenter.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.BaseRequestModel;
import app.mvp.contract.SettingModule;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final Provider<BaseRequestModel> baseRequestModelProvider;

  private final Provider<SettingModule> settingModuleProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public SettingPresenter_Factory(Provider<BaseRequestModel> baseRequestModelProvider,
      Provider<SettingModule> settingModuleProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.baseRequestModelProvider = baseRequestModelProvider;
    this.settingModuleProvider = settingModuleProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public SettingPresenter get() {
    // The BaseRequestModel goes first and the SettingModule second, matching the constructor's
    // parameter order.
    SettingPresenter instance = newInstance(baseRequestModelProvider.get(), settingModuleProvider.get());
    SettingPresenter_MembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    return instance;
  }

  public static SettingPresenter_Factory create(
      Provider<BaseRequestModel> baseRequestModelProvider,
      Provider<SettingModule> settingModuleProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    // Only stores the three providers.
    return new SettingPresenter_Factory(baseRequestModelProvider, settingModuleProvider, rxErrorHandlerProvider);
  }

  /**
   * Skips the error handler, so a direct caller must set errorHandler itself.
   */
  public static SettingPresenter newInstance(BaseRequestModel baseRequestModel,
      SettingModule settingModule) {
    return new SettingPresenter(baseRequestModel, settingModule);
  }
}
