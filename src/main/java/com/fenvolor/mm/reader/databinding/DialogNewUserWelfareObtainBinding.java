/*
 * Declares no views of its own. The sole constructor passes the component, root and observed-field
 * count straight to ViewDataBinding, and any view is found from getRoot().
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding type of the new-user welfare obtained dialog (layout dialog_new_user_welfare_obtain); no
 * code reads a view of it. NewUserWelfareObtainDialogBinding is the concrete binding.
 */
public abstract class DialogNewUserWelfareObtainBinding extends ViewDataBinding {
  protected DialogNewUserWelfareObtainBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
