/*
 * View contract through which a presenter pushes a book list, an integer count and one
 * ActivityBean to the screen.
 */
package app.mvp.contract;

import com.arms.mvp.IView;
import com.melronia.fsn.mvp.model.entity.ActivityBean;
import com.melronia.fsn.mvp.model.entity.Book;

import java.util.List;

public interface ActivityView extends IView {
    void showBooks(List<Book> books);

    void showCount(int count);

    void showActivity(ActivityBean activityBean);
}
