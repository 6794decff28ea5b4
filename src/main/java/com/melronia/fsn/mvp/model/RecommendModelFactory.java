/*
 * Hands out a new RecommendModel on each get(). newInstance gives the constructor only the
 * repository. The Gson and Application are fetched afterwards and written into the model's fields,
 * which are reachable because this class is in the same package.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds RecommendModel: the repository goes to the constructor, then the Gson and Application are
 * set as fields.
 */
public final class RecommendModelFactory implements Factory<RecommendModel> {
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public RecommendModelFactory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RecommendModel get() {
    // The new model's gson and application stay null until the following assignments, so nothing
    // in its constructor may depend on them.
    RecommendModel instance = newInstance(repositoryProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Stores the providers without asking them; the first values are fetched when get() is called.
   */
  public static RecommendModelFactory create(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new RecommendModelFactory(repositoryProvider, gsonProvider, applicationProvider);
  }

  public static RecommendModel newInstance(ModelRepository repository) {
    return new RecommendModel(repository);
  }
}
