/*
 * Asks whether to keep the current book on the bookshelf and acts on the answer. Confirm stamps
 * the Book with the current time, mode and bookshelf type, rewrites its record and chapters
 * through BookRepository, posts an ADD ActionEvent and shows a success toast. Cancel only saves
 * the book with the current mode and posts DELETE. Each path logs its own Analytics event, the
 * optional JoinCallback runs after either one, and then the dialog closes. Colors are set in code
 * from ReaderConfig's night flag because one layout serves both themes.
 */
package com.melronia.fsn.ui.dialog;

import app.reader.ReaderConfig;
import app.analytics.Analytics;
import app.privacy.ToastUtils;
import login.event.ActionEvent;
import login.event.EventBus;

import com.melronia.fsn.app.AppConfig;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseDialog;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.enums.ActionEnum;
import com.melronia.fsn.enums.BookTypeEnum;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;

import java.util.Date;

public class JoinBookshelfDialog extends BaseDialog {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(com.melronia.ad.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.h_line)
    View hLine;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.ll_join_layout)
    LinearLayout llJoinLayout;
    /**
     * Package-private and null until setJoinListener is called, and a null listener is skipped on
     * click.
     */
    JoinCallback listener;
    private Book book;
    private Activity activity;

    public JoinBookshelfDialog(@NonNull Activity activity, Book book) {
        super(activity);
        this.book = book;
        this.activity = activity;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Both branches set the same six colored parts, so the dialog matches the reader theme as
        // read when initData runs.
        if (ReaderConfig.getInstance().isNight()) {
            llJoinLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_night_rounded_corners));
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_cccccc));
            tvCancel.setTextColor(ContextCompat.getColor(mContext, R.color.color_444444));
            tvSure.setTextColor(ContextCompat.getColor(mContext, R.color.color_bd3232));
            hLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_434447));
            vLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_434447));
        } else {
            llJoinLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_while_rounded_corners));
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            tvCancel.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            tvSure.setTextColor(ContextCompat.getColor(mContext, R.color.color_e64545));
            hLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_8c8c8c));
            vLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_8c8c8c));
        }
    }

    @Override
    protected void initView() {
        // Logs that the dialog was shown, so book must be non-null here because its id and name
        // are read.
        Analytics.onEvent("reader_shelf_dialog", book.getId(), book.getName());
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_join_bookshelf;
    }

    public void setJoinListener(JoinCallback listener) {
        this.listener = listener;
    }

    /**
     * Changes the passed Book in place before saving, so the caller's object also carries the new
     * time, mode and type.
     */
    private void addToBookshelf(Book book) {
        book.setModify_time(new Date());
        book.setMode(AppConfig.getInstance().getMode());
        book.setNovel_type(BookTypeEnum.BOOKSHELF.getValue());

        // The stored record is deleted and then saved again, and the chapters are deleted by book
        // id before the Book's current chapter list is saved.
        BookRepository.getInstance()
                .deleteCollBook(book);
        BookRepository.getInstance()
                .saveCollBook(book);
        BookRepository.getInstance()
                .deleteBookChapter(book.getId());
        BookRepository.getInstance()
                .saveBookChaptersWithAsync(book.getBookChapters());

        EventBus.getInstance().post(new ActionEvent(ActionEnum.ADD));

        ToastUtils.showToast("加入书架成功");

        Analytics.onEvent("reader_shelf_dialog_ok", book.getId(), book.getName());
    }

    /**
     * Leaves the novel type and modify time unchanged and only updates the mode before saving.
     */
    private void removeFromBookshelf(Book book) {
        book.setMode(AppConfig.getInstance().getMode());
        BookRepository.getInstance().saveCollBook(book);
        EventBus.getInstance().post(new ActionEvent(ActionEnum.DELETE));

        Analytics.onEvent("reader_shelf_dialog_cancel", book.getId(), book.getName());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                removeFromBookshelf(book);
                break;
            case R.id.tv_sure:
                addToBookshelf(book);
                break;
            default:
                break;
        }
        // Runs after the bookshelf work for both buttons and before dismiss, and the callback is
        // not told which button was tapped.
        if (listener != null) {
            listener.onClick();
        }
        dismiss();
    }

    public interface JoinCallback {
        void onClick();
    }
}
