/*
 * Carries no view fields. Its constructor only hands the component, root view and observed-field
 * count up to ViewDataBinding, so views are reached through getRoot().
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding type of the bottom privacy-policy dialog (layout dialog_privacy_policy_bottom); no code
 * reads a view of it. PrivacyPolicyBottomDialogBinding is the concrete binding.
 */
public abstract class DialogPrivacyPolicyBottomBinding extends ViewDataBinding {
  protected DialogPrivacyPolicyBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
