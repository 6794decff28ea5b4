/*
 * Builds a HelperPresenter from a QuestionApi and a QuestionView. It then sets only the
 * presenter's error handler through HelperPresenter_MembersInjector. Providers are read only
 * inside get(), so each call returns a new presenter.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.QuestionApi;
import app.mvp.contract.QuestionView;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HelperPresenter_Factory implements Factory<HelperPresenter> {
  private final Provider<QuestionApi> questionApiProvider;

  private final Provider<QuestionView> questionViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public HelperPresenter_Factory(Provider<QuestionApi> questionApiProvider,
      Provider<QuestionView> questionViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.questionApiProvider = questionApiProvider;
    this.questionViewProvider = questionViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public HelperPresenter get() {
    // The constructor runs first because the error handler can only be set on an existing object.
    HelperPresenter instance = newInstance(questionApiProvider.get(), questionViewProvider.get());
    HelperPresenter_MembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    return instance;
  }

  public static HelperPresenter_Factory create(
      Provider<QuestionApi> questionApiProvider,
      Provider<QuestionView> questionViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    // Stores the three providers without calling them.
    return new HelperPresenter_Factory(questionApiProvider, questionViewProvider, rxErrorHandlerProvider);
  }

  /**
   * Skips the error handler, so a direct caller must set mErrorHandler itself.
   */
  public static HelperPresenter newInstance(QuestionApi questionApi,
      QuestionView questionView) {
    return new HelperPresenter(questionApi, questionView);
  }
}
