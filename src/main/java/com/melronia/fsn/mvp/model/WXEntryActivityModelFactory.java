/*
 * Hands out a new WXEntryActivityModel on each get(). The repository goes through newInstance into
 * the constructor. Afterwards the Gson and Application are fetched from their providers and
 * written into the model's fields, which this class reaches because it is in the same package.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds WXEntryActivityModel: the repository goes to the constructor, then the Gson and
 * Application are set as fields.
 */
public final class WXEntryActivityModelFactory implements Factory<WXEntryActivityModel> {
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public WXEntryActivityModelFactory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WXEntryActivityModel get() {
    // The constructor gets only the repository; gson and application stay null until they are
    // assigned just below, so construction code must not use them.
    WXEntryActivityModel instance = newInstance(repositoryProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Holds the providers without calling them; values are fetched only inside get(), once per model
   * built.
   */
  public static WXEntryActivityModelFactory create(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new WXEntryActivityModelFactory(repositoryProvider, gsonProvider, applicationProvider);
  }

  public static WXEntryActivityModel newInstance(ModelRepository repository) {
    return new WXEntryActivityModel(repository);
  }
}
