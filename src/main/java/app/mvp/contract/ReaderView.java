/*
 * View callbacks for the reader screen. Each one hands the view a single object: one of the app's
 * event classes, a BookExpandEntity or a Book.
 */
package app.mvp.contract;

import com.arms.mvp.IView;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.BookExpandEntity;

import app.core.common.event.TabStateEvent;
import login.event.LoginEvent;
import login.event.PushSettingEvent;
import app.core.common.event.RefreshTabsEvent;
import app.core.common.event.TabBadgeEvent;

public interface ReaderView extends IView {
    void showReaderMenu(RefreshTabsEvent event);

    /**
     * Receives a BookExpandEntity, the same payload type that BookApi.getBookExpand emits.
     */
    void showExpandedBook(BookExpandEntity event);

    void showSettings(TabBadgeEvent event);

    void showBookInfo(Book book);

    void showFontPanel(PushSettingEvent event);

    void showBrightness(TabStateEvent event);

    /**
     * The parameter named panel is a LoginEvent.
     */
    void onLoginEvent(LoginEvent panel);
}
