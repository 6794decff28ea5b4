/*
 * Makes a new DailySignModel on each get() and queries all three providers each time. Since it
 * writes the model's package-visible fields directly, it has to stay in the model's package.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds DailySignModel: the repository goes to the constructor, then the Gson and Application are
 * set as fields.
 */
public final class DailySignModelFactory implements Factory<DailySignModel> {
  /**
   * Providers, not resolved values, are stored, so resolution is deferred to each get().
   */
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DailySignModelFactory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DailySignModel get() {
    // Fields are set after construction, so the constructor sees gson and application as null.
    DailySignModel instance = newInstance(repositoryProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static DailySignModelFactory create(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new DailySignModelFactory(repositoryProvider, gsonProvider, applicationProvider);
  }

  /**
   * Constructor only; gson and application remain null on a model built just here.
   */
  public static DailySignModel newInstance(ModelRepository repository) {
    return new DailySignModel(repository);
  }
}
