/*
 * Has no view fields. The constructor only forwards the component, root view and observed-field
 * count to ViewDataBinding, so a subclass reaches its views through getRoot().
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding type of the welfare-obtained dialog (layout dialog_login_welfare_obtain); no code reads
 * a view of it. LoginWelfareObtainDialogBinding is the concrete binding.
 */
public abstract class DialogLoginWelfareObtainBinding extends ViewDataBinding {
  protected DialogLoginWelfareObtainBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
