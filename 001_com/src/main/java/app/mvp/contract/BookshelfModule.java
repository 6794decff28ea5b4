package app.mvp.contract;

import com.arms.mvp.IView;
import com.melronia.fsn.mvp.model.entity.Book;

import java.util.List;

/**
 * Bookshelf view with loading, empty, error and refresh states plus remote, local and recent book
 * lists.
 */
public interface BookshelfModule extends IView {
    void showLoading();

    void showEmpty();

    void showBooks(List<Book> books);

    void showRefreshing(boolean refresh);

    void showTitle(String title);

    void showError();

    void showLocalBooks(List<Book> mLocalBooks);

    void showRecentBooks(List<Book> books);
}
