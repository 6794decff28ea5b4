/*
 * Renders one book card: cover, title, description, a score line and an author detail line. The
 * bind payload selects the score line. The integer 1 shows popularity; any other integer, or no
 * payload, shows the rating. Either one is hidden when its value is zero.
 */
package com.melronia.fsn.ui.holder;

import app.privacy.NumberFormatter;
import app.privacy.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.arms.base.BaseHolder;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.entity.Book;

public class NovelHolder extends BaseHolder<Book> {
    @BindView(R.id.iv_novel_img)
    ImageView ivNovelImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * tvDesc takes its id from the com.melronia.ad R class, not this app's R, so the item layout
     * must contain that id.
     */
    @BindView(com.melronia.ad.R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.ll_item)
    RelativeLayout llItem;

    public NovelHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void setData(@NonNull Book model, int position, Object payload) {
        ImageLoader.loadImage(ivNovelImg, model.getImage_url(), 4, R.mipmap.book_placeholder);
        tvName.setText(model.getName());
        tvDesc.setText(model.getDesc_info());
        //1为人气，否则为评分
        int showPopularity = 2;
        if (payload != null) {
            // A non-null payload must be an Integer; anything else fails this cast.
            showPopularity = (int) payload;
        }
        if (showPopularity == 1) {
            int popularity = model.getPopularity();
            // A popularity of 25300 becomes 25300 / 10000f = 2.53, printed as "2.5万". Values below
            // 10000, such as 9999, print as plain integers.
            String popularityStr = popularity >= 10000 ? String.format("%.1f万", (popularity / 10000f)) : String.valueOf(popularity);
            tvScore.setText(popularityStr + "人气");
            tvScore.setVisibility(model.getPopularity() != 0 ? View.VISIBLE : View.GONE);
        } else {
            tvScore.setText(context.getString(R.string.book_score, model.getRating_score()));
            tvScore.setVisibility(model.getRating_score() != 0 ? View.VISIBLE : View.GONE);
        }
        String completedText = getString(model.getCompleted() ? R.string.book_end : R.string.book_serial);
        String wordStr = formatWordCount(model.getWord_count());
        tvAuthor.setText(context.getString(R.string.book_long_detail, model.getAuthor(), completedText, model.getCategory_name(), wordStr));
    }

    public String formatWordCount(int wordCount) {
        // Appends 万字 to the formatter's result. If that result is null or empty, it uses 0
        // instead.
        String s = NumberFormatter.format(wordCount, 10000.0, 1, 0);
        if (TextUtils.isEmpty(s)) {
            s = "0";
        }
        return s + "万字";
    }
}
