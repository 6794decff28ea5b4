/*
 * Binds SearchTagMoreActivity's list and title fields to views in the inflated layout and sends
 * debounced clicks on the back view to its onClick. unbind undoes the constructor's work by
 * clearing both fields and the back listener, and it throws if called twice.
 */
package com.melronia.fsn.ui.activity.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class SearchTagMoreActivity_ViewBinding implements Unbinder {
  private SearchTagMoreActivity target;

  private View backView;

  @UiThread
  public SearchTagMoreActivity_ViewBinding(final SearchTagMoreActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, if the view id is absent or the view has the wrong
    // type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.melronia.ad.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTagMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
