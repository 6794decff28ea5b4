/*
 * Tests the search screen against a local backend. From the main screen's tab at index 2, the
 * search box opens the screen, which loads hot words, shows suggestions as text is typed, runs a
 * search on the button, stores the keyword in history, and opens the reader with a found book.
 * Further tests follow a hot word to its tag results and more-results screen, clear the history,
 * and check that an empty keyword does not search and that a keyword with no match shows a
 * message. History is deleted before and after each test, so the first history entry is always the
 * keyword from the current test.
 */
package com.melronia.fsn.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.enums.BookTypeEnum;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.ui.activity.MainActivity;
import com.melronia.fsn.ui.activity.reader.ReaderActivity;
import com.melronia.fsn.widget.NavigateTabBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The category tab's search box opens the search screen; a keyword finds books, kept in the history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchBookActivityTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = AppTestSupport.startBackend();
        AppTestSupport.firstStartDone(2);
        BookRepository.getInstance().deleteHistory();
    }

    @After
    public void stopBackend() {
        BookRepository.getInstance().deleteHistory();
        server.stop();
    }

    @Test
    public void searchFromCategoryTabFindsBooksAndKeepsHistory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.settle(500);
        NavigateTabBar tabs = main.findViewById(R.id.mainTabBar);
        tabs.getChildAt(2).performClick();
        AppTestSupport.settle(500);
        main.findViewById(R.id.tv_search).performClick();
        Intent intent = AppTestSupport.nextStarted(main);
        assertEquals(SearchBookActivity.class.getName(), intent.getComponent().getClassName());

        SearchBookActivity search = Robolectric.buildActivity(SearchBookActivity.class, intent).setup().get();
        // The hot-word list loads through query_search_data; the wait ends once one of its words
        // is shown.
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(search.findViewById(R.id.rv_search)).contains("现言"));
        assertTrue(server.calls().contains("/v1/android/resource/query_search_data"));
        AppTestSupport.screenshot(search, "20-search");

        // Setting the text alone fills the result area with suggestions, each a title followed by
        // its author in parentheses, before the button is pressed.
        search.etSearch.setText("许微澜");
        ViewGroup results = search.findViewById(R.id.fl_container);
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(results).contains("城南旧事录(许微澜)"));
        // The button runs the full search through do_search, whose results must leave out the
        // unrelated title.
        search.findViewById(R.id.btn_search).performClick();
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(results).contains("城南旧事录"));
        assertTrue(server.calls().contains("/v1/android/resource/do_search"));
        assertFalse(AppTestSupport.texts(results).contains("旧书店的最后一天"));
        // The newest keyword is the first history entry.
        assertEquals("许微澜", BookRepository.getInstance().queryHistory().get(0).getName());
        AppTestSupport.screenshot(search, "21-search-result");

        View first = ((ViewGroup) results.findViewById(R.id.rv)).getChildAt(0);
        first.performClick();
        Intent reader = shadowOf(search).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        // The book is passed as a Parcelable extra; its from-position and BROWSER novel type are
        // the values set for a book opened from a search result.
        Book book = reader.getParcelableExtra("extra_coll_book");
        assertEquals("城南旧事录", book.getName());
        assertEquals(3, book.getFrom_position());
        assertEquals(BookTypeEnum.BROWSER.getValue(), book.getNovel_type());
    }

    @Test
    public void hotWordSearchesItsTagAndHistoryClears() throws Exception {
        SearchBookActivity search = Robolectric.buildActivity(SearchBookActivity.class).setup().get();
        // withText returns null until a view with that text exists, so the test waits for it
        // before clicking.
        AppTestSupport.waitUntil(() -> AppTestSupport.withText(search.rv, "现言") != null);
        AppTestSupport.withText(search.rv, "现言").performClick();
        ViewGroup results = search.findViewById(R.id.fl_container);
        // Both checks are needed: the more link may be absent, or present but hidden.
        AppTestSupport.waitUntil(() -> results.findViewById(R.id.tv_more) != null && results.findViewById(R.id.tv_more).isShown());
        assertEquals("现言", BookRepository.getInstance().queryHistory().get(0).getName());
        results.findViewById(R.id.tv_more).performClick();
        Intent intent = AppTestSupport.nextStarted(search);
        // The more link passes the hot word to SearchTagMoreActivity as tag_word.
        assertEquals("现言", intent.getStringExtra("tag_word"));
        SearchTagMoreActivity more = Robolectric.buildActivity(SearchTagMoreActivity.class, intent).setup().get();
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(more.rv).contains("晚风知意"));
        assertTrue(AppTestSupport.texts(more.rv).contains("城南旧事录"));
        assertTrue(AppTestSupport.texts(more.rv).contains("第2名"));
        assertTrue(server.calls().contains("/v1/android/resource/search_by_tag"));
        AppTestSupport.screenshot(more, "22-search-tag-more");

        search.findViewById(R.id.iv_back).performClick();
        AppTestSupport.settle(300);
        // Going back hides the results list and shows the history section again.
        assertFalse(results.findViewById(R.id.rv).isShown());
        assertTrue(AppTestSupport.texts(search.rv).contains("搜索历史"));
        search.rv.findViewById(R.id.iv_clear_history).performClick();
        AppTestSupport.settle(300);
        assertTrue(BookRepository.getInstance().queryHistory().isEmpty());
        assertFalse(AppTestSupport.texts(search.rv).contains("搜索历史"));
    }

    @Test
    public void emptyKeywordDoesNotSearchAndNoResultSaysSo() {
        SearchBookActivity search = Robolectric.buildActivity(SearchBookActivity.class).setup().get();
        AppTestSupport.settle(500);
        // With an empty keyword the button sends no do_search call and records no history entry.
        search.findViewById(R.id.btn_search).performClick();
        AppTestSupport.settle(500);
        assertFalse(server.calls().contains("/v1/android/resource/do_search"));
        assertTrue(BookRepository.getInstance().queryHistory().isEmpty());

        search.etSearch.setText("不存在的书");
        // Waiting for the suggestion request and then settling lets the typing finish before the
        // search is run.
        AppTestSupport.waitUntil(() -> server.calls().contains("/v1/search/suggestion"));
        AppTestSupport.settle(300);
        search.findViewById(R.id.btn_search).performClick();
        ViewGroup results = search.findViewById(R.id.fl_container);
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(results).contains("什么都没搜到，换个词试试～"));
    }
}
