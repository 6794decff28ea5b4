/*
 * Binds and later clears the single tv_category text view of a HistoryHolder. The lookup throws if
 * the view is missing or not a TextView. unbind throws IllegalStateException when called twice.
 */
package com.melronia.fsn.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class HistoryHolder_ViewBinding implements Unbinder {
  private HistoryHolder target;

  @UiThread
  public HistoryHolder_ViewBinding(HistoryHolder target, View source) {
    this.target = target;

    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
  }
}
