/*
 * Builds a VerifyCodePresenter from an SmsLoginApi and a UserInfoView, then injects its error
 * handler through VerifyCodePresenter_MembersInjector. Providers are read only inside get(), so
 * each call creates a new presenter.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.SmsLoginApi;
import app.mvp.contract.UserInfoView;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VerifyCodePresenter_Factory implements Factory<VerifyCodePresenter> {
  private final Provider<SmsLoginApi> smsLoginApiProvider;

  private final Provider<UserInfoView> userInfoViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public VerifyCodePresenter_Factory(Provider<SmsLoginApi> smsLoginApiProvider,
      Provider<UserInfoView> userInfoViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.smsLoginApiProvider = smsLoginApiProvider;
    this.userInfoViewProvider = userInfoViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public VerifyCodePresenter get() {
    // The constructor arguments come first, since the error handler is set on the finished
    // instance.
    VerifyCodePresenter instance = newInstance(smsLoginApiProvider.get(), userInfoViewProvider.get());
    VerifyCodePresenter_MembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    return instance;
  }

  public static VerifyCodePresenter_Factory create(
      Provider<SmsLoginApi> smsLoginApiProvider,
      Provider<UserInfoView> userInfoViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    // Only stores the providers; no value is fetched here.
    return new VerifyCodePresenter_Factory(smsLoginApiProvider, userInfoViewProvider, rxErrorHandlerProvider);
  }

  /**
   * Constructor only; the errorHandler field is left for the caller to set.
   */
  public static VerifyCodePresenter newInstance(SmsLoginApi smsLoginApi,
      UserInfoView userInfoView) {
    return new VerifyCodePresenter(smsLoginApi, userInfoView);
  }
}
