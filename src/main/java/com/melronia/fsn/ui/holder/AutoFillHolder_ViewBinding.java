/*
 * Wires the two text views of an AutoFillHolder from its item view and clears them again. unbind
 * nulls its own target reference before clearing the holder's fields.
 */
package com.melronia.fsn.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class AutoFillHolder_ViewBinding implements Unbinder {
  private AutoFillHolder target;

  @UiThread
  public AutoFillHolder_ViewBinding(AutoFillHolder target, View source) {
    this.target = target;

    target.tvAutoFillName = Utils.findRequiredViewAsType(source, R.id.tv_auto_fill_name, "field 'tvAutoFillName'", TextView.class);
    target.tvAutoFillAuthor = Utils.findRequiredViewAsType(source, R.id.tv_auto_fill_author, "field 'tvAutoFillAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoFillHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAutoFillName = null;
    target.tvAutoFillAuthor = null;
  }
}
