/*
 * A RecyclerView row holder that looks up each view by id the first time and serves it from a
 * SparseArray after that.
 */
package com.dalreto.base.ui.widget.recycleview.rcy;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder that looks its views up by id once and keeps them.
 */
public class RcyViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RcyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int id) {
        View view = views.get(id);
        // An id that is not in the row caches null, so the search runs again on the next call and
        // still returns null.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
