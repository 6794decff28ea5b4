/*
 * Creates a new FileSystemModel per get(), querying each provider again every time. Unlike the
 * neighbouring factories it fills the fields through FileSystemModelInjector instead of assigning
 * them itself.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds FileSystemModel: the repository goes to the constructor, then the Gson and Application
 * are set as fields.
 */
public final class FileSystemModelFactory implements Factory<FileSystemModel> {
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FileSystemModelFactory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FileSystemModel get() {
    FileSystemModel instance = newInstance(repositoryProvider.get());
    // Injection runs after construction, gson first and then application, so the constructor sees
    // both as null.
    FileSystemModelInjector.injectGson(instance, gsonProvider.get());
    FileSystemModelInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static FileSystemModelFactory create(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    // Only stores the providers; resolution waits until get().
    return new FileSystemModelFactory(repositoryProvider, gsonProvider, applicationProvider);
  }

  public static FileSystemModel newInstance(ModelRepository repository) {
    // Constructor alone; no injector runs, so gson and application stay null.
    return new FileSystemModel(repository);
  }
}
