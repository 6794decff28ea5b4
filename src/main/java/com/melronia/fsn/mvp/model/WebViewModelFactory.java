/*
 * Hands out a new WebViewModel on each get(). The constructor receives only the repository through
 * newInstance. The Gson and Application are fetched afterwards and assigned to the model's fields,
 * which this class can reach because it is in the same package.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds WebViewModel: the repository goes to the constructor, then the Gson and Application are
 * set as fields.
 */
public final class WebViewModelFactory implements Factory<WebViewModel> {
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public WebViewModelFactory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WebViewModel get() {
    // The gson and application fields stay null until the two assignments below, so nothing in the
    // constructor may depend on them.
    WebViewModel instance = newInstance(repositoryProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Stores the providers only; values are requested from them when get() runs.
   */
  public static WebViewModelFactory create(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new WebViewModelFactory(repositoryProvider, gsonProvider, applicationProvider);
  }

  public static WebViewModel newInstance(ModelRepository repository) {
    return new WebViewModel(repository);
  }
}
