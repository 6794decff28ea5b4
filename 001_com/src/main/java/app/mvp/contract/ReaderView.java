package app.mvp.contract;

import com.arms.mvp.IView;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.BookExpandEntity;

import app.reader.core.event.BrightnessEvent;
import login.event.LoginEvent;
import login.event.PushSettingEvent;
import app.reader.core.event.ReaderMenuEvent;
import app.reader.core.event.SettingsEvent;

/**
 * Reader screen view; each panel method receives the event that opened it.
 */
public interface ReaderView extends IView {
    void showReaderMenu(ReaderMenuEvent event);

    void showExpandedBook(BookExpandEntity event);

    void showSettings(SettingsEvent event);

    void showBookInfo(Book book);

    void showFontPanel(PushSettingEvent event);

    void showBrightness(BrightnessEvent event);

    /**
     * The chapter panel is opened from a LoginEvent, not a reader core event.
     */
    void showChapterPanel(LoginEvent panel);
}
