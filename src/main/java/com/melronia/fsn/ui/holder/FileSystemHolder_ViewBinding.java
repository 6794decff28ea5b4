/*
 * Assigns the six views of a FileSystemHolder row from the source layout by id and nulls them on
 * unbind. Each required lookup throws when its id is missing or the view has the wrong type.
 * unbind clears its own target first, so a second call throws IllegalStateException instead of
 * touching the holder again.
 */
package com.melronia.fsn.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class FileSystemHolder_ViewBinding implements Unbinder {
  private FileSystemHolder target;

  @UiThread
  public FileSystemHolder_ViewBinding(FileSystemHolder target, View source) {
    this.target = target;

    target.ivFile = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'ivFile'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvFileDate = Utils.findRequiredViewAsType(source, R.id.tv_file_date, "field 'tvFileDate'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    target.tvImported = Utils.findRequiredViewAsType(source, R.id.tv_imported, "field 'tvImported'", TextView.class);
    // ivSelected is bound from id iv_select, not a matching name, so a rename on either side must
    // keep this pair in step.
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileSystemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFile = null;
    target.tvFileName = null;
    target.tvFileDate = null;
    target.tvFileSize = null;
    target.tvImported = null;
    target.ivSelected = null;
  }
}
