/*
 * Fills a search ranking row from a SearchPageData.Rank, where the position p sets the rank number
 * shown and a badge image for the first three entries. The cover, name and tips text come straight
 * from the Rank object.
 */
package com.melronia.fsn.ui.holder;

import app.privacy.ImageLoader;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.arms.base.BaseHolder;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.entity.SearchPageData;

public class SearchRankHolder extends BaseHolder<SearchPageData.Rank> {
    @BindView(R.id.iv_novel_img)
    ImageView ivNovelImg;
    @BindView(R.id.iv_rank)
    ImageView ivRank;
    @BindView(R.id.tv_rank_pos)
    TextView tvRankPos;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.ll_item)
    RelativeLayout llItem;

    public SearchRankHolder(View view) {
        super(view);
    }

    @Override
    public void setData(@NonNull SearchPageData.Rank data, int p, Object o) {
        ImageLoader.loadImage(ivNovelImg, data.getImgUrl(), 4, R.mipmap.book_placeholder);
        // p is zero-based, so p 0 reads "1" and p 1 reads "2".
        tvRankPos.setText(String.valueOf(p + 1));
        tvName.setText(data.getName());

        // Positions 0, 1 and 2 get the top, middle and bottom badge. Every later position hides
        // ivRank, which also clears a badge left over from an earlier binding of the same views.
        if (p == 0) {
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.mipmap.ic_rank_top);
        } else if (p == 1) {
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.mipmap.ic_rank_middle);
        } else if (p == 2) {
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.mipmap.ic_rank_bottom);
        } else {
            ivRank.setVisibility(View.GONE);
        }
        // The score view receives the rank's tips text rather than a numeric score.
        tvScore.setText(data.getTips());
    }
}
