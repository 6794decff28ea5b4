/*
 * View contract that receives a BookDetailRes to display and, separately, a list of books.
 */
package app.mvp.contract;

import com.arms.mvp.IView;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.BookDetailRes;

import java.util.List;

public interface BookDetailView extends IView {
    void showBookDetail(BookDetailRes bookDetailRes);

    void showBookList(List<Book> bookList);
}
