/*
 * Shows one history entry by putting its name into the tv_category text view. The view is injected
 * through the ButterKnife binding for this holder.
 */
package com.melronia.fsn.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.arms.base.BaseHolder;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.entity.History;

public class HistoryHolder extends BaseHolder<History> {
    @BindView(R.id.tv_category)
    TextView tvCategory;

    public HistoryHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(@NonNull History model, int position, Object payload) {
        tvCategory.setText(model.getName());
    }

}
