/*
 * Renders one autocomplete suggestion row. setData builds a display string from the suggestion's
 * name and author, then highlights the keyword given at construction inside it. The separate
 * author view is shown only when the name is empty.
 */
package com.melronia.fsn.ui.holder;

import app.privacy.AppTextUtils;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.arms.base.BaseHolder;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.entity.AutoFill;

public class AutoFillHolder extends BaseHolder<AutoFill> {
    @BindView(R.id.tv_auto_fill_name)
    TextView tvAutoFillName;
    @BindView(R.id.tv_auto_fill_author)
    TextView tvAutoFillAuthor;
    public String keyword;

    public AutoFillHolder(View itemView, String keyword) {
        super(itemView);
        this.keyword = keyword;
    }

    @Override
    public void setData(@NonNull AutoFill model, int position, Object payload) {
        // With name "Dune" and author "Herbert" the text is "Dune(Herbert)". An empty or null name
        // leaves only the author.
        String name = !TextUtils.isEmpty(model.getName()) ?  model.getName() + "(" + model.getAuthor() + ")" : model.getAuthor();
        AppTextUtils.highlightText(tvAutoFillName,name, keyword, Color.parseColor("#F54949"));
        tvAutoFillAuthor.setVisibility(TextUtils.isEmpty(model.getName()) ? View.VISIBLE : View.GONE);
    }
}
