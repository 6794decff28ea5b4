/*
 * Dagger factory for GenderSettingModel. get() creates the model from the repository provider
 * through newInstance, then sets Gson and Application on it through
 * GenderSettingModelMembersInjector, in that order. create() only stores the providers, so nothing
 * is resolved until get() is called, and each call yields a separate GenderSettingModel.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.data.repository.ModelRepository;

public final class GenderSettingModel_Factory implements Factory<GenderSettingModel> {
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public GenderSettingModel_Factory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GenderSettingModel get() {
    GenderSettingModel instance = newInstance(repositoryProvider.get());
    // The injection runs on the already constructed instance, so these values are absent while the
    // GenderSettingModel constructor executes.
    GenderSettingModelMembersInjector.injectGson(instance, gsonProvider.get());
    GenderSettingModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static GenderSettingModel_Factory create(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new GenderSettingModel_Factory(repositoryProvider, gsonProvider, applicationProvider);
  }

  public static GenderSettingModel newInstance(ModelRepository repository) {
    return new GenderSettingModel(repository);
  }
}
