/*
 * Renders one browsing row for a Book and routes its clicks to a BookListener. setData picks an
 * off-shelf layout or a normal layout. The off-shelf layout has a fixed cover, a notice text and
 * no join button. The normal layout has a loaded cover, optional read progress and a join button.
 * In both cases setData then sets the title and the row click. An off-shelf row click only shows a
 * toast. Other row and join clicks call the listener, which may be null.
 */
package com.melronia.fsn.ui.holder;

import app.privacy.ImageLoader;
import app.privacy.DateUtils;
import app.privacy.ToastUtils;
import app.reader.callback.BookListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.arms.base.BaseHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.enums.BookTypeEnum;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.Record;
import com.velnodex.base.utils.ScreenUtils2;

import java.util.Date;

public class BrowseHolder extends BaseHolder<Book> {
    @BindView(R.id.iv_novel_img)
    ImageView ivNovelImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_read_time)
    TextView tvReadTime;
    @BindView(R.id.tv_join)
    ShapeTextView tvJoin;
    /**
     * Receives row and join clicks; when it is null, those clicks do nothing.
     */
    BookListener listener;

    public BrowseHolder(View itemView, BookListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void setData(@NonNull Book model, int position, Object payload) {
        // Off-shelf rows ignore the cover URL and the read record. The join button and read time
        // are reset here so that a recycled row keeps nothing from its last book.
        if (model.markOffShelf) {
            Glide.with(context)
                    .load(R.mipmap.icon_book_off_shelf)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils2.dp2px(4f))))
                    .into(ivNovelImg);
            tvProgress.setText("本书已下架");
            tvJoin.setVisibility(View.GONE);
            tvReadTime.setText("");
        } else {
            // Read progress and time are set for books marked as read and cleared for unread rows.
            ImageLoader.loadImage(ivNovelImg, model.getImage_url(), 4, R.mipmap.book_placeholder);
            if (model.isRead) {
                // A read book must carry a record, because its chapter name is read without a null
                // check.
                Record record = model.getRecord();
                Date date = model.getModify_time();
                String chapter = record.getChapter_name();
                tvProgress.setText(context.getString(R.string.read_progress, chapter));
                tvReadTime.setText(context.getString(R.string.read_time, DateUtils.formatDateTime(date)));
            } else {
                tvProgress.setText("");
                tvReadTime.setText("");
            }
            // The join button shows again on a row that held an off-shelf book, and is disabled
            // for books whose type already equals the bookshelf value.
            // The click handler repeats this check.
            tvJoin.setVisibility(View.VISIBLE);
            tvJoin.setEnabledPlus(model.getNovel_type() != BookTypeEnum.BOOKSHELF.getValue());
            tvJoin.setOnClickListener(v -> onJoinClick(model, v));
        }
        tvName.setText(model.getName());
        // The row listener is reattached on every bind, so the lambda captures the current model
        // and not the one a recycled view last showed.
        itemView.setOnClickListener(v -> onItemClick(model, v));
    }

    private void onItemClick(Book book, View view) {
        if (!book.markOffShelf) {
            if (listener != null) {
                listener.onBookRemoved(book);
            }
        } else {
            ToastUtils.showToast("应版权方要求，本书已下架");
        }
    }

    private void onJoinClick(Book book, View view) {
        if (listener != null && book.getNovel_type() != BookTypeEnum.BOOKSHELF.getValue()) {
            listener.onBookSelected(book);
        }
    }

}
