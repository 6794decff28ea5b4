/*
 * Binding entry point for SelectChapterDialog. The constructor finds the required iv_close view
 * and casts it to ImageView, so a layout without it, or with another type there, cannot be bound.
 * The description string names the ivClose field and the onViewClicked method for failure
 * messages.
 */
package com.melronia.fsn.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melronia.ad.R;

public class SelectChapterDialog_ViewBinding implements Unbinder {
  private SelectChapterDialog target;

  @UiThread
  public SelectChapterDialog_ViewBinding(SelectChapterDialog target, View source) {
    ImageView ivClose = Utils.castView(Utils.findRequiredView(source, R.id.iv_close,
        "field 'ivClose' and method 'onViewClicked'"), R.id.iv_close, "field 'ivClose'", ImageView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
