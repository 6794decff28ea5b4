/*
 * Shows History entries in a RecyclerView through BaseRecyclerAdapter, using the item_history
 * layout and a HistoryHolder for every row.
 */
package com.melronia.fsn.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.arms.base.BaseRecyclerAdapter;
import com.arms.base.BaseHolder;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.entity.History;
import com.melronia.fsn.ui.holder.HistoryHolder;

public class HistoryAdapter extends BaseRecyclerAdapter<History> {

    @Override
    @NonNull
    public BaseHolder<History> createViewHolder(@NonNull View view, int viewType) {
        // viewType is ignored because there is only one kind of row.
        return new HistoryHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_history;
    }

}
