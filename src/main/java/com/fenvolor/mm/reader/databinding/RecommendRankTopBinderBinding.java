/*
 * Binds a ranking header layout with no variables. mapBindings fills eleven slots, with slot 0 as
 * the root, and the private constructor passes them to RankFragmentBinding in that class's
 * parameter order, so slot numbers and fields do not line up one to one. The dirty flags only
 * record a pending rebind, and executeBindings clears them without writing to any view.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvolor.manyue.reader.R;

public class RecommendRankTopBinderBinding extends RankFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_rank, 1);
        sViewsWithIds.put(R.id.tv_popularity_rank, 2);
        sViewsWithIds.put(R.id.tv_recommend_rank, 3);
        sViewsWithIds.put(R.id.tv_complete_rank, 4);
        sViewsWithIds.put(R.id.tv_new_book_rank, 5);
        sViewsWithIds.put(R.id.tv_private_made_title, 6);
        // Slot 7 is passed on as the NestRadioGroup, so the view with this id must be one; slots 8
        // to 10 become the none, continue and completed buttons.
        sViewsWithIds.put(R.id.radio_filter_complete, 7);
        sViewsWithIds.put(R.id.radio_filter_none, 8);
        sViewsWithIds.put(R.id.radio_filter_continue, 9);
        sViewsWithIds.put(R.id.radio_filter_completed, 10);
    }

    private long mDirtyFlags = -1L;
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
    }
  public RecommendRankTopBinderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
  private RecommendRankTopBinderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: the group comes from slot 7, the completed button from 10,
        // the root from 0, and the popularity, recommend, complete, new book and title texts from
        // 2, 3, 4, 5 and 6.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.dalreto.base.ui.widget.NestRadioGroup) bindings[7]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[8]
            , (com.melronia.fsn.ui.fragment.recommend.ExposureFrameLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // rootLayout is the inherited field, which the superclass constructor has already set from
        // slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 0x1, replacing the initial all-ones value.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
