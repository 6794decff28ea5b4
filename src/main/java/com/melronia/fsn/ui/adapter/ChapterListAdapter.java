/*
 * Backs a list of chapters for one book. Each row shows a chapter name colored by state: the
 * chapter recorded as current is highlighted, chapters with a non-empty file in the book's data
 * folder use the secondary color, and the rest use the disabled color. Rows for chapters that are
 * not free, not bought and not covered by a VIP flag carry a lock icon. Callers fill the list with
 * setChapters and can flip its order, move the current marker or change the theme, and each of
 * these redraws the rows. A row tap is reported to the ChapterProgressListener.
 */
package com.melronia.fsn.ui.adapter;

import app.reader.ReaderConfig;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.privacy.FileUtils;
import app.reader.callback.ChapterProgressListener;

import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.CacheEnum;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.Chapter;
import com.melronia.fsn.mvp.model.entity.Record;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.widget.page.ReadTheme;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChapterListAdapter extends BaseAdapter {
    private static String TAG = ChapterListAdapter.class.getSimpleName();
    private Context context;
    private List<Chapter> chapters = new ArrayList<>();
    private Book book;
    private Drawable lockIcon;
    /**
     * One more than the book's free chapter count, because isUnlocked compares against it with a
     * strict less-than on chapter.index.
     */
    private int freeChapterCount;
    private boolean autoBuyEnabled, autoPayEnabled;
    private String bookDir;
    private ChapterProgressListener listener;
    /**
     * Tracks whether chapters is currently reversed, so restoreOrder knows whether to flip it
     * back.
     */
    private boolean reversed;
    private int currentIndex;
    private ReadTheme theme;

    public ChapterListAdapter(Context context, Book book, ChapterProgressListener listener) {
        this.context = context;
        this.lockIcon = ContextCompat.getDrawable(context, R.mipmap.icon_un_buy);
        this.listener = listener;
        autoBuyEnabled = AppConfig.getInstance().isVip();
        autoPayEnabled = AppConfig.getInstance().isSuperVip();
        // With a null book, bookDir, theme and currentIndex stay unset, and getCount reports 0 so
        // getView never runs.
        if (book != null) {
            bookDir = FileUtils.getDataPath(book.getId());
            this.book = book;
            freeChapterCount = this.book.getFree_chapter_count() + 1;
            Record record = BookRepository.getInstance().getBookRecord(this.book.getId());
            if (record == null) {
                currentIndex = 0;
            } else {
                // Without a saved reading record, the first chapter (index 0) is treated as
                // current.
                currentIndex = record.getIndex();
            }
            theme = ReaderConfig.getInstance().getDisplayTheme();
        }
    }


    private boolean isUnlocked(Chapter chapter) {
        if (chapter == null) {
            return false;
        }
        // Example: free_chapter_count 5 gives freeChapterCount 6, so chapters 0 to 5 are open.
        // Every chapter is open when either VIP flag is set or the chapter is bought.
        return (chapter.index < freeChapterCount)
                || autoBuyEnabled
                || autoPayEnabled
                || chapter.is_buy;
    }

    private void onChapterClick(Chapter chapter, View view) {
        if (listener != null) {
            listener.onChapterProgress(chapter, chapter.getIndex());
        }
    }


    @Override
    public Chapter getItem(int position) {
        // Positions past the end are pulled back to the last chapter.
        if (position >= chapters.size()) {
            position = chapters.size() - 1;
        }
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (position >= chapters.size()) {
            position = chapters.size() - 1;
        }
        // Returns the chapter's own index, not the row position, so ids stay the same when the
        // list is reversed.
        return chapters.get(position).getIndex();
    }

    /**
     * 设置当前目录
     *
     * @param index 目录
     */
    public void setCurrentIndex(int index) {
        // currentIndex is a chapter index compared with getIndex in getView, so it stays correct
        // in either list order.
        currentIndex = index;
        notifyDataSetChanged();
    }

    public void setTheme(ReadTheme theme) {
        // Redraws only when a different theme is passed.
        if (this.theme != theme) {
            this.theme = theme;
            notifyDataSetChanged();
        }
    }

    public void reverseOrder() {
        // Flips the list in place and toggles the flag, so calling it twice returns to the
        // original order.
        Collections.reverse(chapters);
        reversed = !reversed;
        notifyDataSetChanged();
    }

    public void restoreOrder() {
        if (!reversed)
            return;
        Collections.reverse(chapters);
        reversed = !reversed;
        notifyDataSetChanged();
    }

    /**
     * 设置章节列表目录
     *
     * @param chapters 章节列表
     */
    public void setChapters(List<Chapter> chapters) {
        // A null list is ignored and the current chapters stay in place. Otherwise the entries are
        // copied into the adapter's own list.
        if (chapters != null && this.chapters != null) {
            this.chapters.clear();
            this.chapters.addAll(chapters);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (book == null || chapters == null || chapters.isEmpty()) {
            return 0;
        } else {
            return chapters.size();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reader_chapter, null);
            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Chapter chapter = chapters.get(position);
        // Cache state is recomputed from the file on disk on every bind and written back onto the
        // Chapter object.
        final File file = new File(bookDir + File.separator + chapter.getPath());
        if (file.exists() && (file.length() > 0)) {
            chapter.setCache_type(CacheEnum.CACHE.getValue());
        } else {
            chapter.setCache_type(CacheEnum.NORMAL.getValue());
            // A zero-length file is removed here, so the chapter counts as not downloaded.
            file.delete();
        }
        holder.titleView.setText(chapter.getName());
        // Reassigned on each bind because a recycled row would otherwise keep the listener for an
        // earlier chapter.
        convertView.setOnClickListener(view -> onChapterClick(chapter, view));
        boolean nightMode = ReaderConfig.getInstance().isNight();
        if (currentIndex == chapter.getIndex()) {
            // Night mode always takes its colors from the deep-night theme and ignores the
            // selected theme.
            if (nightMode) {
                holder.titleView.setTextColor(ReadTheme.THEME_WHITE.getColor(context, ReadTheme.THEME_DEEP_NIGHT.getHighlightColor()));
            } else {
                holder.titleView.setTextColor(ReadTheme.THEME_WHITE.getColor(context, theme.getHighlightColor()));
            }
        } else if (chapter.getCache_type() != CacheEnum.NORMAL.getValue()) {
            if (nightMode) {
                holder.titleView.setTextColor(ReadTheme.THEME_WHITE.getColor(context, ReadTheme.THEME_DEEP_NIGHT.getSecondaryTextColor()));
            } else {
                holder.titleView.setTextColor(ReadTheme.THEME_WHITE.getColor(context, theme.getSecondaryTextColor()));
            }
        } else {
            if (nightMode) {
                holder.titleView.setTextColor(ReadTheme.THEME_WHITE.getColor(context, ReadTheme.THEME_DEEP_NIGHT.getDisabledTextColorRes()));
            } else {
                holder.titleView.setTextColor(ReadTheme.THEME_WHITE.getColor(context, theme.getDisabledTextColorRes()));
            }
        }
        // The lock icon goes on the right side of the title. Unlocked chapters set it to null, so
        // recycled rows don't keep a stale icon.
        android.graphics.drawable.Drawable bkgr = isUnlocked(chapter) ? null : lockIcon;

        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, bkgr, null);

        return convertView;
    }

    private class ViewHolder {
        public TextView titleView;
    }
}
