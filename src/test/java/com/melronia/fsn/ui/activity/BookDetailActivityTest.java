/*
 * Drives the book detail screen in Robolectric at a fixed 360x640dp screen against a backend
 * started before each test and stopped after it. MainActivity is built first so
 * BookDetailActivity.start has a context to launch from, and the captured intent is then used to
 * build the detail activity. The test waits for the book name to appear, checks the fields and the
 * endpoints recorded by server.calls(), and then presses the change button. Finally it taps the
 * first same-type row, which must start ReaderActivity carrying that book.
 */
package com.melronia.fsn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.ui.activity.reader.ReaderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The book detail screen, opened as the reader's menu opens it, filled from the backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookDetailActivityTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Kept in a field because stopBackend must stop this same instance; its calls() list holds
        // the endpoint paths the app requested, which the assertions look up.
        server = AppTestSupport.startBackend();
        AppTestSupport.firstStartDone(2);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void detailShowsTheBookAndOpensARecommendedOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.settle(500);
        BookDetailActivity.start(main, "b1006");
        Intent intent = AppTestSupport.nextStarted(main);

        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        // The title is filled only after the backend answers, so the test waits for the expected
        // name instead of asserting right after setup; the checks below rely on that response
        // having arrived.
        AppTestSupport.waitUntil(() -> "城南旧事录".contentEquals(detail.tvBookName.getText()));
        assertTrue(server.calls().contains("/v1/android/book/query_novel_info_with_recommend"));
        assertTrue(detail.tvTag.getText().toString().startsWith("完结·现言·"));
        assertEquals("9.2", detail.tvScore.getText().toString());
        assertEquals(View.GONE, detail.loadingView.getVisibility());
        AppTestSupport.settle(300);
        // The extra settle gives the same-type RecyclerView time to lay out rows before their
        // texts are collected.
        assertTrue(AppTestSupport.texts(detail.rvSameType).contains("晚风知意"));
        AppTestSupport.screenshot(detail, "30-book-detail");

        // Only the request to the random-book endpoint is checked here, not the rows it brings
        // back.
        detail.findViewById(com.fenvolor.manyue.reader.R.id.tv_change_book).performClick();
        AppTestSupport.waitUntil(() -> server.calls().contains("/v1/android/resource/query_category_random_book"));

        // Child 0 is expected to still be the recommended book, so the started intent must target
        // ReaderActivity with that Book under "extra_coll_book".
        detail.rvSameType.getChildAt(0).performClick();
        Intent reader = AppTestSupport.nextStarted(detail);
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        Book book = reader.getParcelableExtra("extra_coll_book");
        assertEquals("晚风知意", book.getName());
    }
}
