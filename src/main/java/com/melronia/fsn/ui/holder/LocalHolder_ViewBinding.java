/*
 * Binding for LocalHolder that resolves the tv_name text view from the source layout. The holder
 * declares no field to receive it.
 */
package com.melronia.fsn.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class LocalHolder_ViewBinding implements Unbinder {
  private LocalHolder target;

  @UiThread
  public LocalHolder_ViewBinding(LocalHolder target, View source) {
    // The lookup throws if tv_name is missing from source or is not a TextView.
    TextView tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The holder has no field to bind the view to
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
