/*
 * Shows one Book as a list row with a cover, title, score, description, a detail line, and buttons
 * for reading and for adding to the bookshelf. setData fills the views and asks BookRepository
 * whether the book is already collected, which decides the join button's state. Both buttons pass
 * the bound book and its position to the optional BookProgressListener, and a join click also
 * switches the button to its collected look at once.
 */
package com.melronia.fsn.ui.holder;

import app.reader.callback.BookProgressListener;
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
import com.melronia.fsn.mvp.model.sqlite.BookRepository;

public class NovelJoinHolder extends BaseHolder<Book> {
    @BindView(R.id.iv_novel_img)
    ImageView ivNovelImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(com.melronia.ad.R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_book_read)
    TextView tvBookRead;
    @BindView(R.id.tv_book_join)
    TextView tvBookJoin;
    @BindView(R.id.ll_item)
    RelativeLayout llItem;

    private int viewType;
    /**
     * May be null; clicks then only update the join button.
     */
    private BookProgressListener listener;

    public NovelJoinHolder(View itemView, int viewType, BookProgressListener listener) {
        super(itemView);
        this.viewType = viewType;
        this.listener = listener;
    }

    @Override
    public void setData(@NonNull Book data, int p, Object o) {
        ImageLoader.loadImage(ivNovelImg, data.getImage_url(), 4, R.mipmap.book_placeholder);
        tvName.setText(data.getName());
        tvDesc.setText(data.getDesc_info());
        tvBookJoin.setEnabled(true);
        // A zero rating hides the score view; its text is still formatted on every call.
        tvScore.setVisibility(data.getRating_score() == 0 ? View.GONE : View.VISIBLE);
        tvScore.setText(context.getString(R.string.book_score, data.getRating_score()));
        // getCompleted picks between the book_end and book_serial strings, and the result feeds
        // the detail line below.
        String chargeStr = data.getCompleted() ? getString(R.string.book_end) : getString(R.string.book_serial);

        // Both branches set enabled state, alpha and text together. The same views can carry
        // another book after a later setData, and any property left unset would keep that book's
        // value.
        if (null != BookRepository.getInstance().getCollBook(data.getId())) {
            //收藏记录存在,显示添加完成
            tvBookJoin.setEnabled(false);
            tvBookJoin.setAlpha(0.5F);
            tvBookJoin.setText(R.string.exist_bookshelf);
        } else {
            tvBookJoin.setEnabled(true);
            tvBookJoin.setAlpha(1F);
            tvBookJoin.setText(R.string.join_bookshelf);
        }

        tvAuthor.setText(context.getString(R.string.book_long_detail,
                data.getAuthor(), chargeStr, data.getCategory_name(), formatWordCount(data.getWord_count())));

        // The lambdas capture this call's data and p, so each setData replaces them and clicks
        // report the book currently shown.
        tvBookRead.setOnClickListener(view -> onReadClick(data,p, view));
        tvBookJoin.setOnClickListener(view -> onJoinClick(data,p, view));
    }

    /**
     * The button is marked as collected without consulting BookRepository; the next setData
     * rereads the repository and may reset it.
     */
    private void onJoinClick(Book data,int p, View view) {
        if (null != listener)
            listener.onProgress(data,p);
        tvBookJoin.setEnabled(false);
        tvBookJoin.setAlpha(0.5F);
        tvBookJoin.setText(R.string.exist_bookshelf);
    }

    private void onReadClick(Book data, int p,View view) {
        if (null != listener)
            listener.onChapterChanged(data,p);

    }

    /**
     * NumberFormatter produces the number text, and an empty result falls back to "0", so the row
     * shows 0万字 rather than a bare unit.
     */
    public String formatWordCount(int wordCount) {
        String _wordCount = NumberFormatter.format(wordCount, 10000.0, 1, 0);

        if (TextUtils.isEmpty(_wordCount)) {
            _wordCount = "0";
        }

        return _wordCount + "万字";
    }
}
