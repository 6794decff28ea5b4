/*
 * A MultiType row holder that keeps each view it has found in a SparseArray keyed by view id. For
 * rows made by BaseBindingItemBinder, it also carries the ViewDataBinding.
 */
package com.dalreto.base.ui.widget.recycleview.multitype.apapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of the item binders: looks views up by id once and, for a binding row, keeps its
 * binding.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Lives as long as the holder, so a lookup made for one item serves the same row when it is
     * rebound to other items.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private ViewDataBinding binding;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int id) {
        View view = views.get(id);
        // An id that is not in the row caches null, which reads as absent, so the search runs
        // again on every call and returns null.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    /**
     * The row's binding, or null for a row that was not inflated through data binding.
     */
    public ViewDataBinding getBinding() {
        return binding;
    }

    public void setBinding(ViewDataBinding binding) {
        this.binding = binding;
    }
}
