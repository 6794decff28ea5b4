/*
 * Returns a new CategoryNovelModel from every get() and asks each provider again each time. It
 * assigns the model's package-visible fields itself, so moving it out of the model's package would
 * stop it compiling.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds CategoryNovelModel: the repository goes to the constructor, then the Gson and Application
 * are set as fields.
 */
public final class CategoryNovelModelFactory implements Factory<CategoryNovelModel> {
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CategoryNovelModelFactory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CategoryNovelModel get() {
    // The model is constructed before gson and application are assigned, so its constructor must
    // not use them.
    CategoryNovelModel instance = newInstance(repositoryProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static CategoryNovelModelFactory create(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new CategoryNovelModelFactory(repositoryProvider, gsonProvider, applicationProvider);
  }

  /**
   * Plain construction; gson and application stay null on a model built only through here.
   */
  public static CategoryNovelModel newInstance(ModelRepository repository) {
    return new CategoryNovelModel(repository);
  }
}
