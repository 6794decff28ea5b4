package com.melronia.fsn.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.entity.AutoFill;
import com.melronia.fsn.ui.holder.AutoFillHolder;

import java.util.List;

/**
 * Suggestion list adapter; each holder is given the current keyword when it is bound.
 */
public class AutoFillAdapter extends com.arms.base.BaseRecyclerAdapter<AutoFill> {

    private String keyword;
    @NonNull
    @Override
    public com.arms.base.BaseHolder<AutoFill> createViewHolder(@NonNull View itemView, int viewType) {
        return new AutoFillHolder(itemView, keyword);
    }

    @Override
    public void onBindViewHolder(@NonNull com.arms.base.BaseHolder<AutoFill> holder, int position, @NonNull List<Object> payloads) {
        ((AutoFillHolder) holder).keyword = keyword;
        super.onBindViewHolder(holder, position, payloads);
    }

    public void setDataWithKeyword(List<AutoFill> data, String keyword) {
        // The keyword must be set before the data is passed on, so holders bound for the new
        // data see it.
        this.keyword = keyword;
        super.setData(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_auto_fill;
    }
}
