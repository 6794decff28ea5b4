/*
 * Creates a fresh BookFinishRecommendModel per get() and fills its package-visible fields itself,
 * which binds this factory to the model's package. create builds the factory from three providers;
 * newInstance skips them entirely.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds BookFinishRecommendModel: the repository goes to the constructor, then the Gson and
 * Application are set as fields.
 */
public final class BookFinishRecommendModel_Factory implements Factory<BookFinishRecommendModel> {
  /**
   * Providers rather than values are kept, so every get() queries all three again and may receive
   * new instances depending on their scope.
   */
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public BookFinishRecommendModel_Factory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BookFinishRecommendModel get() {
    // Construction precedes the field writes, so the model's constructor sees gson and application
    // as null.
    BookFinishRecommendModel instance = newInstance(repositoryProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static BookFinishRecommendModel_Factory create(
      Provider<ModelRepository> repositoryProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new BookFinishRecommendModel_Factory(repositoryProvider, gsonProvider,
        applicationProvider);
  }

  /**
   * No fields are filled here, so a model built this way keeps gson and application null.
   */
  public static BookFinishRecommendModel newInstance(ModelRepository repository) {
    return new BookFinishRecommendModel(repository);
  }
}
