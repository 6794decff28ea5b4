/*
 * A plain RecyclerView adapter over one list. getItemViewType returns the layout id for each
 * position, so onCreateViewHolder receives that id and inflates it directly. Each bind sets a
 * click handler and then runs the convert chain, where a subclass overrides whichever of the three
 * overloads it needs. refresh swaps in a new list and redraws every row.
 */
package com.dalreto.base.ui.widget.recycleview.rcy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A single-list adapter: each row inflates the layout that getLayoutId gives for its position, is
 * filled by convert, and reports a tap through onItemClickListener.
 */
public abstract class RcyCommonAdapter<T> extends RecyclerView.Adapter<RcyViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected RecyclerView mRecyclerView;

    /**
     * @param flag every caller passes false; the adapter does not read it
     * @param recyclerView the list this adapter is made for
     */
    public RcyCommonAdapter(Context context, List<T> datas, boolean flag, RecyclerView recyclerView) {
        this.mContext = context;
        // A null list becomes an empty one; any other list is kept as it is, so changes the caller
        // makes to it appear after a notify.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        this.mRecyclerView = recyclerView;
    }

    /**
     * The row layout for the given position.
     */
    public abstract int getLayoutId(int position);

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so rows that share a layout share recycled
        // holders.
        return getLayoutId(position);
    }

    @NonNull
    @Override
    public RcyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new RcyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RcyViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RcyViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The item is read at bind time and handed to convert.
        final T t = mDatas.get(position);
        holder.itemView.setOnClickListener(v -> {
            // The tap uses the current position and the current list instead of the item that was
            // bound, and ignores NO_POSITION.
            int pos = holder.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                onItemClickListener(pos, mDatas.get(pos));
            }
        });
        convert(holder, t, position, payloads);
    }

    /**
     * Each overload passes on to the next shorter one, ending in the two-argument form, which does
     * nothing. A subclass overrides just one level; a full bind gets an empty, unmodifiable
     * payload list.
     */
    public void convert(RcyViewHolder holder, T t, int position, List<Object> payloads) {
        convert(holder, t, position);
    }

    public void convert(RcyViewHolder holder, T t, int position) {
        convert(holder, t);
    }

    public void convert(RcyViewHolder holder, T t) {
    }

    public void onItemClickListener(int position, T t) {
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    /**
     * Shows the given list in place of the current one.
     */
    public void refresh(List<T> datas) {
        // This replaces the reference rather than copying, and notifyDataSetChanged redraws every
        // row without animations.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }
}
