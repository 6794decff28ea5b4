// Stand-in for the MVP library's list adapter (not served): inflates each row's layout, makes its
// holder, hands it the item and reports clicks.
package com.arms.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {
    protected List<T> mInfos = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data, int viewType);
    }

    public abstract BaseHolder<T> createViewHolder(View view, int viewType);

    public abstract int getLayoutId(int viewType);

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        BaseHolder<T> holder = createViewHolder(view, viewType);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, position, mInfos.get(position), viewType);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        holder.setData(mInfos.get(position), position, null);
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position, List<Object> payloads) {
        holder.setData(mInfos.get(position), position, payloads.isEmpty() ? null : payloads.get(0));
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    public T getItem(int position) {
        return mInfos.get(position);
    }

    public void setData(List<T> data) {
        mInfos = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }
}
