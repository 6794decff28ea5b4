/*
 * Hands out a new SettingModel on each get(). newInstance passes the repository to the
 * constructor. After that, the Gson and Application are fetched from their providers and assigned
 * to the model's fields, which this class reaches from the same package.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds SettingModel: the repository goes to the constructor, then the Gson and Application are
 * set as fields.
 */
public final class SettingModelFactory implements Factory<SettingModel> {
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SettingModelFactory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SettingModel get() {
    // The constructor only sees the repository; gson and application remain null until the two
    // lines below, so construction code must not read them.
    SettingModel instance = newInstance(repositoryProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Just records the providers; nothing is requested from them before get().
   */
  public static SettingModelFactory create(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new SettingModelFactory(repositoryProvider, gsonProvider, applicationProvider);
  }

  public static SettingModel newInstance(ModelRepository repository) {
    return new SettingModel(repository);
  }
}
