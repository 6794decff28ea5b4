/*
 * Binds the reader's title page layout to CoverPageBinding. Its views are a cover image, book name
 * and info texts, a score text and star bar, popularity figures, a category rank, a title, a
 * detail link, an expandable profile text, a directory entry, two ShapeFrameLayouts and a divider
 * view. The public constructor maps the root and sixteen ids into seventeen slots; the private one
 * casts each slot and passes it to the superclass. The layout has no variables, so the only state
 * is one dirty flag under the instance lock.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeFrameLayout;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.widget.expandabletextview.ExpandableTextView;
import com.velnodex.base.view.StarRatingBar;

/**
 * Concrete binding for layout_reader_inner_page_title_page. It declares no variables, so it only
 * tracks whether a rebind is pending.
 */
public class ReaderInnerTitlePageLayoutBinding extends CoverPageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the ids below take slots 1 to 16 in layout order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_cover, 1);
    sViewsWithIds.put(R.id.tv_book_name, 2);
    sViewsWithIds.put(R.id.tv_book_info, 3);
    sViewsWithIds.put(R.id.fl1, 4);
    sViewsWithIds.put(R.id.tv_score, 5);
    sViewsWithIds.put(R.id.rb_score, 6);
    sViewsWithIds.put(R.id.view_line, 7);
    sViewsWithIds.put(R.id.tv_popularity, 8);
    sViewsWithIds.put(R.id.tv_popularity_unit, 9);
    sViewsWithIds.put(R.id.tv_category_rank, 10);
    sViewsWithIds.put(R.id.fl2, 11);
    sViewsWithIds.put(R.id.tv_title, 12);
    sViewsWithIds.put(R.id.tv_detail_view, 13);
    sViewsWithIds.put(R.id.tv_profile, 14);
    sViewsWithIds.put(R.id.im_dir, 15);
    sViewsWithIds.put(R.id.tv_dir, 16);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public ReaderInnerTitlePageLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seventeen slots: the root plus the sixteen ids numbered 1 to 16 above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ReaderInnerTitlePageLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments run in the superclass's parameter order, not slot order: slots 4 and 11 (fl1, fl2)
    // come first as ShapeFrameLayouts, slot 14 (tv_profile) is the ExpandableTextView, and slot 7
    // (view_line) is passed last as a plain View. A layout view of a mismatched type throws
    // ClassCastException.
    super(bindingComponent, root, 0, (ShapeFrameLayout) bindings[4], (ShapeFrameLayout) bindings[11], (ImageView) bindings[15], (ImageView) bindings[1], (StarRatingBar) bindings[6], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[13], (TextView) bindings[16], (TextView) bindings[8], (TextView) bindings[9], (ExpandableTextView) bindings[14], (TextView) bindings[5], (TextView) bindings[12], (View) bindings[7]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the binding pending so that its first executeBindings pass clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so field changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // no bound variables; only clear the pending state
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
