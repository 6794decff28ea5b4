/*
 * Produces a new BookDetailModel on every get() rather than reusing one, asking each provider
 * again each time. It writes the model's package-visible fields directly, which only works while
 * this factory stays in the model's package.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds BookDetailModel: the repository goes to the constructor, then the Gson and Application
 * are set as fields.
 */
public final class BookDetailModel_Factory implements Factory<BookDetailModel> {
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public BookDetailModel_Factory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BookDetailModel get() {
    // The constructor runs first and the fields are set afterwards, so nothing in the constructor
    // may depend on gson or application.
    BookDetailModel instance = newInstance(repositoryProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static BookDetailModel_Factory create(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new BookDetailModel_Factory(repositoryProvider, gsonProvider, applicationProvider);
  }

  /**
   * Calls the constructor only; a model made through here keeps gson and application null unless
   * they are set separately.
   */
  public static BookDetailModel newInstance(ModelRepository repository) {
    return new BookDetailModel(repository);
  }
}
