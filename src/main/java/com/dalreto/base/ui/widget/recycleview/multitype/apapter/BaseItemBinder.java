/*
 * The base MultiType binder for plain layouts. Every bind, full or partial, goes through the
 * payload form of onBindViewHolder. That form sets click and long-click listeners on the row, then
 * hands the row to convert with its position and payloads. Subclasses give the layout and override
 * convert and the two item callbacks.
 */
package com.dalreto.base.ui.widget.recycleview.multitype.apapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;

import java.util.Collections;
import java.util.List;

/**
 * An item binder for one item type: inflates getViewLayoutId, fills the row in convert and reports
 * a tap or a long press on the row with its position and item.
 */
public abstract class BaseItemBinder<T> extends ItemViewBinder<T, BaseViewHolder> {
    /** The context of the list, set when the first row is created. */
    protected Context mContextOnItemBinder;

    protected abstract int getViewLayoutId();

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Set every time a row is created, so it is null until the first row of this type exists.
        mContextOnItemBinder = parent.getContext();
        return new BaseViewHolder(inflater.inflate(getViewLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, T item) {
        // A full bind is sent down the payload path with an empty list, so convert is the only
        // place that fills a row.
        onBindViewHolder(holder, item, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, T item, @NonNull List<?> payloads) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so a row that has moved since it was bound reports
            // where it is now, and a row that is being removed (NO_POSITION) is ignored. The item,
            // however, is the one captured at bind time.
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onItemClick(v, position, item);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onItemLongClick(v, position, item);
            }
            // Returning true consumes the long press, so no click follows it even when the
            // position is NO_POSITION.
            return true;
        });
        @SuppressWarnings("unchecked")
        List<Object> list = (List<Object>) payloads;
        // The payload list is cast without copying; for a full bind it is Collections.emptyList(),
        // which cannot be modified.
        convert(holder, item, holder.getBindingAdapterPosition(), list);
    }

    /**
     * Fills the row; payloads is empty for a full bind.
     */
    protected void convert(BaseViewHolder holder, T item, int position, List<Object> payloads) {
    }

    protected void onItemClick(View view, int position, T item) {
    }

    protected void onItemLongClick(View view, int position, T item) {
    }
}
