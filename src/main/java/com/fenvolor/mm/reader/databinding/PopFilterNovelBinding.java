/*
 * Holds a popup layout's RecyclerView and TriangleView as final fields. A subclass finds both
 * views and passes them to the protected constructor, which first forwards the binding component,
 * root and local field count to ViewDataBinding.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.base.ui.widget.TriangleView;

public abstract class PopFilterNovelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TriangleView triangleView;

  protected PopFilterNovelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, TriangleView triangleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.triangleView = triangleView;
  }
}
