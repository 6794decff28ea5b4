/*
 * Abstract base that holds the about-us views as public final fields, each set once by its
 * constructor. The concrete binding passes them in after mapping the views, so screen code reads
 * them without findViewById.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the about-us screen (layout activity_about_us) that its code reads; llHeader is the
 * binding of the included layout_page_header. AboutUsActivityBinding fills them.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final LayoutPageHeaderBinding llHeader;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Holds the view with id tv_app_version, as AboutUsActivityBinding maps slot 2 to it.
   */
  @NonNull
  public final TextView tvVersion;

  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutPageHeaderBinding llHeader, TextView tvPrivacy, TextView tvPrivacyPolicy,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHeader = llHeader;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvVersion = tvVersion;
  }
}
