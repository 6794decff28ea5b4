/*
 * Binding entry point for ReadGuideDialog. The constructor requires a lottie_animation view of
 * type LottieAnimationView in source and fails if it is absent or of another type. unbind checks
 * target before doing anything else.
 */
package com.melronia.fsn.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvolor.manyue.reader.R;

public class ReadGuideDialog_ViewBinding implements Unbinder {
  private ReadGuideDialog target;

  @UiThread
  public ReadGuideDialog_ViewBinding(ReadGuideDialog target, View source) {
    LottieAnimationView lottieAnimation = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'lottieAnimation'", LottieAnimationView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
