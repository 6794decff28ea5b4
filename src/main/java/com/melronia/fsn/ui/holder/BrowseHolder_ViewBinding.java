/*
 * Looks up the five views of a BrowseHolder row by id, assigns them to its fields and clears them
 * on unbind. Each lookup throws if its id is absent from source or holds another view type, so the
 * layout must provide all five. After one unbind, a further call throws IllegalStateException.
 */
package com.melronia.fsn.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.fenvolor.manyue.reader.R;

public class BrowseHolder_ViewBinding implements Unbinder {
  private BrowseHolder target;

  @UiThread
  public BrowseHolder_ViewBinding(BrowseHolder target, View source) {
    this.target = target;

    target.ivNovelImg = Utils.findRequiredViewAsType(source, R.id.iv_novel_img, "field 'ivNovelImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvReadTime = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'tvReadTime'", TextView.class);
    // tv_join must be a ShapeTextView, because the holder calls setEnabledPlus on it.
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", ShapeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNovelImg = null;
    target.tvName = null;
    target.tvProgress = null;
    target.tvReadTime = null;
    target.tvJoin = null;
  }
}
