/*
 * Binds a novel list row. The public constructor asks mapBindings for eight slots, the root plus
 * the seven ids in the static block, and passes slots 1 to 7 to NovelListItemBinding in order. No
 * variables are bound, so the dirty flags only record that a rebind is queued, and executeBindings
 * clears them without touching any view.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvolor.manyue.reader.R;

public class NovelListBinderBinding extends NovelListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // The slot numbers here must agree with the array indices in the private constructor, and
        // the eight-slot size is the highest slot plus one for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.im_book_cover, 1);
        sViewsWithIds.put(R.id.tv_rank, 2);
        sViewsWithIds.put(R.id.tv_book_name, 3);
        sViewsWithIds.put(R.id.tv_book_des, 4);
        sViewsWithIds.put(R.id.tv_category, 5);
        sViewsWithIds.put(R.id.tv_popularity, 6);
        sViewsWithIds.put(R.id.tv_complete_status, 7);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, then is replaced by 0x1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id is reported as set while nothing is stored.
    boolean variableSet = true;
    return variableSet;
    }
  public NovelListBinderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
  private NovelListBinderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each field takes the slot of its own id, so tvRank is tv_rank (slot 2) and tvCategory is
        // tv_category (slot 5). The views in slots 5 and 6 must be ShapeTextViews, or the cast
        // throws.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[5]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The root must be a ConstraintLayout for this cast to succeed.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x1 instead of OR-ing into them, then queues a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings return false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
