/*
 * Shows SearchPageData.Rank items in a RecyclerView through BaseRecyclerAdapter, with every row
 * using item_search_rank and a SearchRankHolder.
 */
package com.melronia.fsn.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.arms.base.BaseRecyclerAdapter;
import com.arms.base.BaseHolder;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.entity.SearchPageData;
import com.melronia.fsn.ui.holder.SearchRankHolder;

public class SearchRankAdapter extends BaseRecyclerAdapter<SearchPageData.Rank> {

    @Override
    @NonNull
    public BaseHolder<SearchPageData.Rank> createViewHolder(@NonNull View view, int viewType) {
        // viewType is ignored because all rows are the same kind.
        return new SearchRankHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_search_rank;
    }
}
