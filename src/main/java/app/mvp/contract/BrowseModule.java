/*
 * View contract that receives a list of books to show as history.
 */
package app.mvp.contract;

import com.arms.mvp.IView;
import com.melronia.fsn.mvp.model.entity.Book;

import java.util.List;

public interface BrowseModule extends IView {
    void showBrowseHistory(List<Book> books);
}
