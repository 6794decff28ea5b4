/*
 * Binding entry point for ReadSettingDialog. The constructor requires a setting_line view in
 * source, so binding fails with a layout that lacks it; unbind first checks that target is set.
 */
package com.melronia.fsn.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class ReadSettingDialog_ViewBinding implements Unbinder {
  private ReadSettingDialog target;

  @UiThread
  public ReadSettingDialog_ViewBinding(ReadSettingDialog target, View source) {
    Utils.findRequiredView(source, R.id.setting_line, "field 'settingLine'");
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
