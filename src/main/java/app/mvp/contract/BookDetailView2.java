/*
 * View callbacks for a book detail screen. They cover loading and dialog control, success, empty
 * and retry states, and the display of book, chapter, download, share and unlock results.
 * getActivity hands the Android host to callers.
 */
package app.mvp.contract;

import android.app.Activity;

import com.arms.mvp.IView;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.Chapter;
import com.melronia.fsn.mvp.model.entity.ContentInfo;
import com.melronia.fsn.mvp.model.remote.res.UrgeMoreInfo;

import io.reactivex.Single;

import java.util.ArrayDeque;
import java.util.List;

import login.event.LoginEvent2;

public interface BookDetailView2 extends IView {
    void showLoading();

    void hideLoading();

    void dismissDialog();

    void showSuccess();

    void showEmpty();

    void showRetry();


    /**
     * Receives a chapter id, a list of RxJava Singles and a deque of strings. Each Single emits a
     * list of ContentInfo when subscribed, so the implementation controls when that content
     * arrives.
     */
    void showPreload(String chapterId, List<Single<List<ContentInfo>>> contentList, ArrayDeque<String> filterBookList);

    void showBook(Book book);

    void showBookId(long bookId);

    void showBookSource(LoginEvent2 event);

    /**
     * showChapters and showChapterList both receive a Book with a list of Chapter, and their
     * signatures differ only in name.
     */
    void showChapters(Book book, List<Chapter> result);

    void showChapterList(Book book, List<Chapter> chapters);

    void showDownload(Book book, String chapterId);

    void showUrgeMore(UrgeMoreInfo info);

    void showShare(Book book, String title);

    void showContent();

    void dismissLoading();

    void onChaptersUnlocked();

    /**
     * Exposes the hosting Activity so callers can reach Android APIs that need one.
     */
    Activity getActivity();
}
