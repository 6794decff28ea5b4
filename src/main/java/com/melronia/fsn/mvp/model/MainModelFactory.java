/*
 * Hands out a new MainModel on each get(). newInstance builds it from the repository alone. The
 * Gson and Application are then fetched from their providers and written into the model's fields,
 * which are reachable because this class shares the package.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds MainModel: the repository goes to the constructor, then the Gson and Application are set
 * as fields.
 */
public final class MainModelFactory implements Factory<MainModel> {
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MainModelFactory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MainModel get() {
    // The constructor sees only the repository; gson and application stay null until the two
    // assignments below, so they cannot be used during construction.
    MainModel instance = newInstance(repositoryProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Just keeps the providers; nothing is fetched until get() runs.
   */
  public static MainModelFactory create(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new MainModelFactory(repositoryProvider, gsonProvider, applicationProvider);
  }

  public static MainModel newInstance(ModelRepository repository) {
    return new MainModel(repository);
  }
}
