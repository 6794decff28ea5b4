/*
 * Connects TeenagersActivity to its layout. The mode button is stored as a TextView field and,
 * like the back icon, sends taps to onViewClicked through a debouncing listener. Both views are
 * kept so that unbind can detach their listeners.
 */
package com.melronia.fsn.ui.activity.teenager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class TeenagersActivity_ViewBinding implements Unbinder {
  private TeenagersActivity target;

  private View viewOpenTeenagersMode;

  private View viewBack;

  @UiThread
  public TeenagersActivity_ViewBinding(final TeenagersActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as the bound field and as a click source, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.open_teenagers_mode, "field 'openTeenagersMode' and method 'onViewClicked'");
    target.openTeenagersMode = Utils.castView(view, R.id.open_teenagers_mode, "field 'openTeenagersMode'", TextView.class);
    viewOpenTeenagersMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeenagersActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openTeenagersMode = null;

    // Listeners are removed so the views no longer reach the activity after unbinding.
    viewOpenTeenagersMode.setOnClickListener(null);
    viewOpenTeenagersMode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
