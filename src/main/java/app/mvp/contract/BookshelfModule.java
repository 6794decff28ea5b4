package app.mvp.contract;

import com.arms.mvp.IView;
import com.melronia.fsn.mvp.model.entity.Book;

import java.util.List;

/**
 * Bookshelf view: the shelf grid, the recommendation banner, update results, the daily-sign entry
 * and the report of the shelf's books.
 */
public interface BookshelfModule extends IView {
    void showEmpty();

    void showBooks(List<Book> books);

    void showDailySign(boolean show);

    void refreshBooks();

    void clearRecommend();

    void reportBookIds(String bookIds);

    void showRecommendBooks(List<Book> books);

    void showNoUpdates();

    void showBookUpdates(List<Book> books);
}
