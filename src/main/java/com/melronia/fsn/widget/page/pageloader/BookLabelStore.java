package com.melronia.fsn.widget.page.pageloader;

import android.text.TextUtils;

import app.reader.ReaderConfig;

import com.melronia.fsn.mvp.model.entity.BookLabel;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.widget.page.model.TxtPage;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookmarks of one book. A bookmark keeps the page it was set on and the text of that page;
 * once the text is laid out again in another font size or line spacing, the page is found again
 * by that text in the chapter's new pages.
 */
public class BookLabelStore {
    private final String bookId;
    /** The book's bookmarks, read once: the page frame looks one up on every draw. */
    private List<BookLabel> labels;

    public BookLabelStore(String bookId) {
        this.bookId = bookId;
    }

    private synchronized List<BookLabel> labels() {
        if (labels == null) {
            labels = new ArrayList<>(BookRepository.getInstance().getBookLabels(bookId));
        }
        return labels;
    }

    /**
     * The pages a chapter was just laid out in; the bookmarks of the chapter follow them.
     */
    public synchronized void savePages(String chapterId, List<TxtPage> pages) {
        for (BookLabel label : labels()) {
            if (TextUtils.equals(label.getChapter_id(), chapterId)) {
                relocate(label, pages);
            }
        }
    }

    private void relocate(BookLabel label, List<TxtPage> pages) {
        ReaderConfig config = ReaderConfig.getInstance();
        if (label.getText_font_size() == config.getReaderFontSize()
                && label.getLine_extra_mode() == config.getLineExtraMode()) {
            return;
        }
        String content = label.getPageContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The bookmark is on the page its text starts on.
        String start = content.substring(0, Math.min(10, content.length()));
        for (TxtPage page : pages) {
            if (getPageContent(page).contains(start)) {
                label.setPage_index(page.position);
                label.setText_font_size(config.getReaderFontSize());
                label.setLine_extra_mode(config.getLineExtraMode());
                BookRepository.getInstance().updateBookLabel(label);
                return;
            }
        }
    }

    public synchronized List<BookLabel> getLabels() {
        return new ArrayList<>(labels());
    }

    public synchronized BookLabel getLabel(long id) {
        for (BookLabel label : labels()) {
            if (label.getId() != null && label.getId() == id) {
                return label;
            }
        }
        return null;
    }

    public synchronized BookLabel findLabel(String chapterId, int pageIndex) {
        for (BookLabel label : labels()) {
            if (TextUtils.equals(label.getChapter_id(), chapterId) && label.getPage_index() == pageIndex) {
                return label;
            }
        }
        return null;
    }

    public synchronized void addLabel(BookLabel label) {
        BookRepository.getInstance().saveBookLabel(label);
        labels().add(label);
    }

    public synchronized void deleteLabel(BookLabel label) {
        if (label.getId() != null) {
            BookRepository.getInstance().deleteBookLabel(label.getId());
            labels().removeIf(kept -> label.getId().equals(kept.getId()));
        }
    }

    /**
     * The text of a page, without its title lines.
     */
    public String getPageContent(TxtPage page) {
        StringBuilder builder = new StringBuilder();
        if (page != null && page.lines != null) {
            for (int i = page.titleLines; i < page.lines.size(); i++) {
                builder.append(page.lines.get(i));
            }
        }
        return builder.toString();
    }
}
