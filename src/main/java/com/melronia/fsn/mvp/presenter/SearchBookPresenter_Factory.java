/*
 * Builds a SearchBookPresenter from a SearchModel2 and a SearchView. The error handler is then set
 * through SearchBookPresenter_MembersInjector. Providers are stored up front and read only inside
 * get(), so each call creates a new presenter.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.SearchModel2;
import app.mvp.contract.SearchView;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchBookPresenter_Factory implements Factory<SearchBookPresenter> {
  private final Provider<SearchModel2> searchModelProvider;

  private final Provider<SearchView> searchViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public SearchBookPresenter_Factory(Provider<SearchModel2> searchModelProvider,
      Provider<SearchView> searchViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.searchModelProvider = searchModelProvider;
    this.searchViewProvider = searchViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public SearchBookPresenter get() {
    // The constructor runs first because the error handler is set on the finished instance.
    SearchBookPresenter instance = newInstance(searchModelProvider.get(), searchViewProvider.get());
    SearchBookPresenter_MembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    return instance;
  }

  public static SearchBookPresenter_Factory create(
      Provider<SearchModel2> searchModelProvider,
      Provider<SearchView> searchViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    // Only wraps the providers; nothing is built yet.
    return new SearchBookPresenter_Factory(searchModelProvider, searchViewProvider, rxErrorHandlerProvider);
  }

  /**
   * Leaves mErrorHandler unset, so a direct caller must inject it.
   */
  public static SearchBookPresenter newInstance(SearchModel2 searchModel, SearchView searchView) {
    return new SearchBookPresenter(searchModel, searchView);
  }
}
