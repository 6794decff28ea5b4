/*
 * Hands out a new LogoutModel on each get(). newInstance passes only the repository to the
 * constructor. After that, the Gson and Application providers are asked, and their results are
 * written straight into the model's fields, which this class reaches because it is in the same
 * package.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds LogoutModel: the repository goes to the constructor, then the Gson and Application are
 * set as fields.
 */
public final class LogoutModelFactory implements Factory<LogoutModel> {
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LogoutModelFactory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LogoutModel get() {
    // Both fields are still null while the constructor runs and are set only by the next two
    // lines, so construction code must not rely on them.
    LogoutModel instance = newInstance(repositoryProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Only stores the three providers; none of them is asked for anything until get() is called.
   */
  public static LogoutModelFactory create(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new LogoutModelFactory(repositoryProvider, gsonProvider, applicationProvider);
  }

  public static LogoutModel newInstance(ModelRepository repository) {
    return new LogoutModel(repository);
  }
}
