/*
 * Creates a new BrowseModel each time get() runs, querying all three providers afresh. Because it
 * writes the model's package-visible fields directly, it must remain in the same package as
 * BrowseModel.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds BrowseModel: the repository goes to the constructor, then the Gson and Application are
 * set as fields.
 */
public final class BrowseModelFactory implements Factory<BrowseModel> {
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public BrowseModelFactory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BrowseModel get() {
    // Fields are written only after the constructor finishes, so gson and application are null
    // while it runs.
    BrowseModel instance = newInstance(repositoryProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static BrowseModelFactory create(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new BrowseModelFactory(repositoryProvider, gsonProvider, applicationProvider);
  }

  /**
   * Constructor only; a model from here has null gson and application until something sets them.
   */
  public static BrowseModel newInstance(ModelRepository repository) {
    return new BrowseModel(repository);
  }
}
