/*
 * Binds a row of three books with no variables. The static table numbers the second book's four
 * views first (slots 1 to 4), then the first book's (5 to 8), then the third's (9 to 12). The
 * private constructor reorders them so each numbered field gets the view with the same numeric
 * suffix. Slot 0 is the LinearLayout root, and the dirty flags only record a pending rebind.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvolor.manyue.reader.R;

public class NovelTop3BinderBinding extends ThreeBooksItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_2, 1);
        sViewsWithIds.put(R.id.im_cover2, 2);
        sViewsWithIds.put(R.id.tv_book_name2, 3);
        sViewsWithIds.put(R.id.tv_label2, 4);
        sViewsWithIds.put(R.id.rl_1, 5);
        sViewsWithIds.put(R.id.im_cover1, 6);
        sViewsWithIds.put(R.id.tv_book_name1, 7);
        sViewsWithIds.put(R.id.tv_label1, 8);
        sViewsWithIds.put(R.id.rl_3, 9);
        sViewsWithIds.put(R.id.im_cover3, 10);
        sViewsWithIds.put(R.id.tv_book_name3, 11);
        sViewsWithIds.put(R.id.tv_label3, 12);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
    }
  public NovelTop3BinderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: twelve ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
  private NovelTop3BinderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: coverImage1 takes slot 6 (im_cover1), coverImage2 slot 2 and coverImage3 slot
        // 10; the layouts take 5, 1 and 9, the names 7, 3 and 11, and the labels 8, 4 and 12.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            );
        // The root must be a LinearLayout for this cast to succeed.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 only means a rebind is pending; executeBindings writes to no view.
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
        // Only resets the flags, so hasPendingBindings turns false after each pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
