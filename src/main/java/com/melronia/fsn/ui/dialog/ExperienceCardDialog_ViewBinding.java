/*
 * Binding class for ExperienceCardDialog. Its constructor looks up a required tv_experience_title
 * TextView in the given view and then throws instead of binding, and unbind also throws on every
 * call.
 */
package com.melronia.fsn.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class ExperienceCardDialog_ViewBinding implements Unbinder {
  private ExperienceCardDialog target;

  @UiThread
  public ExperienceCardDialog_ViewBinding(ExperienceCardDialog target, View source) {
    // The lookup itself throws first if the layout has no such id.
    TextView tvExperienceTitle = Utils.findRequiredViewAsType(source, R.id.tv_experience_title, "field 'tvExperienceTitle'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
