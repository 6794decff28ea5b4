/*
 * Connects DailySignActivity to its layout. The constructor looks up the required RecyclerView
 * into rvSign and routes back-button taps to onClick through a debouncing listener. unbind undoes
 * this and throws if it is called a second time.
 */
package com.melronia.fsn.ui.activity.sign;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class DailySignActivity_ViewBinding implements Unbinder {
  private DailySignActivity target;

  /**
   * Held so unbind can detach the listener from the back view.
   */
  private View viewBack;

  @UiThread
  public DailySignActivity_ViewBinding(final DailySignActivity target, View source) {
    this.target = target;

    View view;
    target.rvSign = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvSign'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailySignActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSign = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
