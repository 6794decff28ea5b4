/*
 * Butter Knife binding for TeenagersDialog: it finds the cancel and open text views, stores them
 * in the dialog's fields, and routes both clicks to onViewClicked. unbind undoes all of it.
 */
package com.melronia.fsn.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class TeenagersDialog_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here marks the binding as already released.
   */
  private TeenagersDialog target;

  /**
   * The clicked views are held so that unbind can remove their listeners after the dialog's fields
   * are nulled.
   */
  private View tvCancelClickSource;

  private View tvOpenClickSource;

  @UiThread
  public TeenagersDialog_ViewBinding(TeenagersDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickSource = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one. Both
    // buttons call the same onViewClicked, with the clicked view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    tvOpenClickSource = view;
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
    TeenagersDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvOpen = null;

    tvCancelClickSource.setOnClickListener(null);
    tvCancelClickSource = null;
    tvOpenClickSource.setOnClickListener(null);
    tvOpenClickSource = null;
  }
}
