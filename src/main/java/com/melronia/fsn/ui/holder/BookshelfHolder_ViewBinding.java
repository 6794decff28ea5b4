/*
 * Binding for BookshelfHolder that resolves the iv_novel_img image view from the source layout.
 * The holder declares no field to receive it.
 */
package com.melronia.fsn.ui.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class BookshelfHolder_ViewBinding implements Unbinder {
  private BookshelfHolder target;

  @UiThread
  public BookshelfHolder_ViewBinding(BookshelfHolder target, View source) {
    // findRequiredViewAsType throws if the view is missing from source or is not an ImageView.
    ImageView ivNovelImg = Utils.findRequiredViewAsType(source, R.id.iv_novel_img, "field 'ivNovelImg'", ImageView.class);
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
