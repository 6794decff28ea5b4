/*
 * Reports a book's chapter changes, given as an int chapter id, and its progress.
 */
package app.reader.callback;

import com.melronia.fsn.mvp.model.entity.Book;

public interface BookProgressListener {
    void onChapterChanged(Book book, int chapterId);
    void onProgress(Book book, int percent);
}
