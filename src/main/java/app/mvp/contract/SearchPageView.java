/*
 * View contract for search. It shows history, rank lists, autofill entries with the keyword that
 * produced them, a single book, and a book list that comes with a second list named totalCost and
 * an append flag.
 */
package app.mvp.contract;

import com.arms.mvp.IView;
import com.melronia.fsn.mvp.model.entity.AutoFill;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.History;
import com.melronia.fsn.mvp.model.entity.SearchPageData;

import java.util.List;

public interface SearchPageView extends IView {
    void showHistory(List<History> history);

    void showRanks(List<SearchPageData.Rank> ranks);

    void showAutoFill(List<AutoFill> list, String keyword);

    void showBook(Book book);

    void showBooks(List<Book> books, List<Book> totalCost, boolean append);
}
