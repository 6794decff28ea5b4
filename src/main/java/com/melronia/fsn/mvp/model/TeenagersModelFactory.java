/*
 * Hands out a new TeenagersModel on every get(). The repository reaches the constructor through
 * newInstance. Only after construction are the Gson and Application providers asked, and their
 * values are stored in the model's fields, which this class can write because it is in the same
 * package.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds TeenagersModel: the repository goes to the constructor, then the Gson and Application are
 * set as fields.
 */
public final class TeenagersModelFactory implements Factory<TeenagersModel> {
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public TeenagersModelFactory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TeenagersModel get() {
    // Until the two assignments below run, the model's gson and application are null, so its
    // constructor cannot rely on them.
    TeenagersModel instance = newInstance(repositoryProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Keeps the three providers only; they are not called until a model is requested through get().
   */
  public static TeenagersModelFactory create(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new TeenagersModelFactory(repositoryProvider, gsonProvider, applicationProvider);
  }

  public static TeenagersModel newInstance(ModelRepository repository) {
    return new TeenagersModel(repository);
  }
}
