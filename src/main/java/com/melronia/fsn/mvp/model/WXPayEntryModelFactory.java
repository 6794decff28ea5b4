/*
 * Hands out a new WXPayEntryModel on each get(). newInstance passes the repository to the
 * constructor. Only after that are the Gson and Application providers asked, and their results are
 * stored in the model's fields, which this class can set from the same package.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds WXPayEntryModel: the repository goes to the constructor, then the Gson and Application
 * are set as fields.
 */
public final class WXPayEntryModelFactory implements Factory<WXPayEntryModel> {
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public WXPayEntryModelFactory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WXPayEntryModel get() {
    // The model leaves its constructor with null gson and application; the following two lines set
    // them, so construction code must not rely on them.
    WXPayEntryModel instance = newInstance(repositoryProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Only keeps the providers; none of them is called before get() asks for a model.
   */
  public static WXPayEntryModelFactory create(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new WXPayEntryModelFactory(repositoryProvider, gsonProvider, applicationProvider);
  }

  public static WXPayEntryModel newInstance(ModelRepository repository) {
    return new WXPayEntryModel(repository);
  }
}
