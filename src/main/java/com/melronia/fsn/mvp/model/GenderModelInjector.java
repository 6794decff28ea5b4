/*
 * Writes the Gson and Application references straight into a GenderModel's package-visible fields
 * once the model has been constructed.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class GenderModelInjector {
  public static void injectGson(GenderModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(GenderModel instance, Application application) {
    instance.application = application;
  }
}
