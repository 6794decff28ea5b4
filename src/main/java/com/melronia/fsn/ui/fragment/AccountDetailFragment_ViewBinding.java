/*
 * ButterKnife binding that looks up the required RecyclerView in the given root and assigns it to
 * the fragment's rv field. unbind clears that field and may be called only once.
 */
package com.melronia.fsn.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class AccountDetailFragment_ViewBinding implements Unbinder {
  private AccountDetailFragment target;

  @UiThread
  public AccountDetailFragment_ViewBinding(AccountDetailFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
