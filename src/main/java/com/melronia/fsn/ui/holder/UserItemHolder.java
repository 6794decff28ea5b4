/*
 * User holder with no views or logic of its own; its protected constructor gives BaseHolder a null
 * item view.
 */
package com.melronia.fsn.ui.holder;

import com.arms.base.BaseHolder;
import com.melronia.fsn.mvp.model.entity.User;

public class UserItemHolder extends BaseHolder<User> {

  protected UserItemHolder() {
    super(null);
  }
}
