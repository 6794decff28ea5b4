/*
 * Callback notified when a Book is selected or removed.
 */
package app.reader.callback;

import com.melronia.fsn.mvp.model.entity.Book;

public interface BookListener {
    void onBookSelected(Book book);
    void onBookRemoved(Book book);
}
