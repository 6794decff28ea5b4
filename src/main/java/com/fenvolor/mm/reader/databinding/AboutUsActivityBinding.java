/*
 * Concrete binding for the about-us layout. A static table tells mapBindings which slot each view
 * lands in, the constructor casts the slots into the base class's fields, and dirty flags decide
 * when a rebind is needed. The layout has no expressions, so the flags only track invalidation and
 * changes reported by the included header binding, and a rebind just forwards to that header.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenvolor.manyue.reader.R;

/**
 * Binding of layout activity_about_us, in the data-binding compiler's form: the header is the
 * included layout_page_header (slot 1, its own binding, contained in this one), the other views
 * come through sViewsWithIds, and the layout has no binding expressions.
 */
public class AboutUsActivityBinding extends ActivityAboutUsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 5 is the slot count: 0 the root, 1 the header, and 2 to 4 the three ids below.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The include sits inside slot 0, the root, and its binding goes to slot 1.
    sIncludes.setIncludes(0, new String[] {"layout_page_header"}, new int[] {1},
        new int[] {R.layout.layout_page_header});
    sViewsWithIds = new SparseIntArray();
    // tv_app_version lands in slot 2, which the constructor passes on as tvVersion.
    sViewsWithIds.put(R.id.tv_app_version, 2);
    sViewsWithIds.put(R.id.tv_privacy, 3);
    sViewsWithIds.put(R.id.tv_privacy_policy, 4);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * -1 sets every bit, so the binding counts as dirty from construction; invalidateAll then
   * narrows it to 0x2.
   */
  private long mDirtyFlags = -1;

  public AboutUsActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root view once and returns the 5-slot array that the private
    // constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AboutUsActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: the header binding is observed as local field 0. The views
    // follow the base constructor's order: header (slot 1), tvPrivacy (slot 3), tvPrivacyPolicy
    // (slot 4), tvVersion (slot 2).
    super(bindingComponent, root, 1,
        (LayoutPageHeaderBinding) bindings[1],
        (TextView) bindings[3],
        (TextView) bindings[4],
        (TextView) bindings[2]);
    // Registers the header as contained in this binding, so its work runs inside this binding's
    // pass.
    setContainedBinding(this.llHeader);
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's tag is cleared here, and setRootTag then tags the root with this binding so the
    // binding can be found from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-all bit; 0x1 is set when the header reports a change.
      mDirtyFlags = 0x2L;
    }
    // The header is invalidated as well, so both rebind in the same pass.
    llHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the header counts as pending here too.
    if (llHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    llHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Local field 0 is the header binding; any other id is ignored.
        return onChangeLlHeader((LayoutPageHeaderBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeLlHeader(LayoutPageHeaderBinding llHeader, int fieldId) {
    // field id 0 is BR._all
    if (fieldId == 0) {
      synchronized(this) {
        // Marks the header bit so that the next pass runs the header again.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // no expressions of its own; the included header binding runs its pass
    synchronized(this) {
      // The flags are cleared before the header runs, so a change reported during that pass marks
      // the binding dirty again and is not lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(llHeader);
  }
}
