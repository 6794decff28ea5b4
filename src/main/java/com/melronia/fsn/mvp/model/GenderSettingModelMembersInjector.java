/*
 * Each static setter overwrites one field of an already built model with the given value, null
 * included, and the two can be called in either order.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Writes straight into GenderSettingModel's package-visible fields, so it has to stay in the same
 * package as that class.
 */
public final class GenderSettingModelMembersInjector {
  public static void injectGson(GenderSettingModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(GenderSettingModel instance, Application application) {
    instance.application = application;
  }
}
