/*
 * Dagger factory for GenderModel. get() builds the model with the repository through newInstance,
 * then fills its gson and application fields by calling GenderModelInjector, which assigns them
 * directly. None of the three providers is read until get() runs, and every get() call creates a
 * new GenderModel.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.data.repository.ModelRepository;

public final class GenderModel_Factory implements Factory<GenderModel> {
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public GenderModel_Factory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GenderModel get() {
    GenderModel instance = newInstance(repositoryProvider.get());
    // Field injection happens after the constructor returns, so code in the GenderModel
    // constructor cannot rely on gson or application.
    GenderModelInjector.injectGson(instance, gsonProvider.get());
    GenderModelInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static GenderModel_Factory create(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new GenderModel_Factory(repositoryProvider, gsonProvider, applicationProvider);
  }

  public static GenderModel newInstance(ModelRepository repository) {
    return new GenderModel(repository);
  }
}
