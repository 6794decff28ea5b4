/*
 * Builds a SearchPresenter from a SearchPageModel and a SearchPageView, then sets its error
 * handler through SearchPresenter_MembersInjector. Providers are read only inside get(), so every
 * call yields a new presenter.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.SearchPageModel;
import app.mvp.contract.SearchPageView;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<SearchPageModel> searchPageModelProvider;

  private final Provider<SearchPageView> searchPageViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public SearchPresenter_Factory(Provider<SearchPageModel> searchPageModelProvider,
      Provider<SearchPageView> searchPageViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.searchPageModelProvider = searchPageModelProvider;
    this.searchPageViewProvider = searchPageViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public SearchPresenter get() {
    // Both constructor arguments are fetched before the error handler, because injection needs an
    // existing instance.
    SearchPresenter instance = newInstance(searchPageModelProvider.get(), searchPageViewProvider.get());
    SearchPresenter_MembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    return instance;
  }

  public static SearchPresenter_Factory create(
      Provider<SearchPageModel> searchPageModelProvider,
      Provider<SearchPageView> searchPageViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    // Stores the providers; none is called until get().
    return new SearchPresenter_Factory(searchPageModelProvider, searchPageViewProvider, rxErrorHandlerProvider);
  }

  /**
   * Constructor only; the errorHandler field is left for the caller to set.
   */
  public static SearchPresenter newInstance(SearchPageModel searchPageModel,
      SearchPageView searchPageView) {
    return new SearchPresenter(searchPageModel, searchPageView);
  }
}
