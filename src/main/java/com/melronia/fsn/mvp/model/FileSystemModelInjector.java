/*
 * Assigns Gson and Application to a FileSystemModel's package-visible fields after construction,
 * with one static setter per field.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class FileSystemModelInjector {
  public static void injectGson(FileSystemModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(FileSystemModel instance, Application application) {
    instance.application = application;
  }
}
