// Stand-in for the MVP library's list row holder (not served): binds the row's views with
// ButterKnife and is handed each item to show.
package com.arms.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class BaseHolder<T> extends RecyclerView.ViewHolder {
    protected final Context context;

    public BaseHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    /** Shows the item at the position; the payload is the first of a partial update, or null. */
    public void setData(T data, int position, Object payload) {
    }

    protected String getString(int resId) {
        return context.getString(resId);
    }
}
