/*
 * Static setters put a Gson or an Application into an already built model; each call overwrites
 * the field with the value given, null included.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Writes straight into AccountDetailModel's package-visible fields, so it has to stay in the same
 * package as that class.
 */
public final class AccountDetailModelMembersInjector {
  public static void injectGson(AccountDetailModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(AccountDetailModel instance, Application application) {
    instance.application = application;
  }
}
