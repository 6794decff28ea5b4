/*
 * Opens a book from its detail screen against a local backend and walks through the reader. It
 * checks the cover page, turns into chapters 1 and 2, adds a bookmark from the menu, and checks
 * the chapter drawer and the bookmark list. It then jumps to chapter 4, closes the reader, and
 * reopens it to check that the chapter was kept. Its static helpers (opening from detail, waiting
 * for pagination, synthesized taps and page turns, and reading private fields by reflection) are
 * shared with the paywall and settings tests in this package. Because loading and pagination
 * finish asynchronously, every check that depends on them is wrapped in a wait.
 */
package com.melronia.fsn.ui.activity.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.ui.activity.BookDetailActivity;
import com.melronia.fsn.widget.page.PageView;
import com.melronia.fsn.widget.page.pageloader.PageLoader;
import com.melronia.fsn.widget.page.pageloader.PageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A book opened from its detail screen, read, paged, jumped through the drawer, bookmarked and reopened. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReaderJobTest {
    @Test
    public void readsABook() throws Exception {
        BackendServer server = AppTestSupport.startBackend();
        try {
            AppTestSupport.firstStartDone(2);
            // deleteAll also clears any position this test might otherwise reopen at, so the
            // reader is expected to start on the cover.
            BookRepository.getInstance().deleteAll(); // no reading record left by another test
            ActivityController<ReaderActivity> controller = openFromDetail("b1001");
            ReaderActivity reader = controller.get();
            PageManager pages = waitForText(reader);
            // The chapter list request must have been made before the chapter pages can exist.
            assertTrue(server.calls().contains("/v1/book/chapter_list"));
            assertEquals("cover", pages.currentPage.pageType);
            AppTestSupport.screenshot(reader, "reader-cover");

            PageView page = reader.findViewById(R.id.read_pv_page);
            // From the cover, one turn lands on chapter index 1.
            turn(page);
            assertEquals(1, pages.currentChapterIndex);
            assertEquals(pages.chapters.get(1).getName(), pages.currentPage.title);
            assertTrue(pages.currentPage.lines.size() > 2);
            AppTestSupport.screenshot(reader, "reader-text");
            turn(page);
            assertEquals(2, pages.currentChapterIndex);

            // the menu: a bookmark on this page, then the drawer
            openMenu(page);
            TextView label = reader.findViewById(R.id.tv_book_label);
            label.performClick();
            // getText returns a CharSequence that need not be a String, so contentEquals compares
            // characters where String.equals could fail.
            AppTestSupport.waitUntil(() -> "已加书签".contentEquals(label.getText()));
            AppTestSupport.screenshot(reader, "reader-menu");
            reader.findViewById(R.id.read_tv_category).performClick();
            DrawerLayout drawer = reader.findViewById(R.id.read_dl_slide);
            // Forty rounds of 20 ms give the drawer roughly 800 ms of scroll steps to finish
            // opening.
            for (int i = 0; i < 40; i++) {
                drawer.computeScroll(); // the slide moves on draw, which Robolectric does not run
                AppTestSupport.settle(20);
            }
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            ListView chapters = reader.findViewById(R.id.read_iv_category);
            // The drawer list holds exactly one row per chapter.
            assertEquals(pages.chapters.size(), chapters.getAdapter().getCount());
            AppTestSupport.screenshot(reader, "reader-drawer");
            reader.findViewById(R.id.tv_label_menu).performClick();
            AppTestSupport.settle(500);
            RecyclerView labels = reader.findViewById(R.id.rv_label_list);
            assertEquals(2, labels.getAdapter().getItemCount()); // the chapter's heading and its one bookmark
            AppTestSupport.screenshot(reader, "reader-bookmarks");
            reader.findViewById(R.id.tv_chapter_menu).performClick();
            // getChildAt counts laid-out rows, so row 4 is chapter index 4 only while the list is
            // scrolled to the top.
            chapters.getChildAt(4).performClick();
            AppTestSupport.waitUntil(() -> pages.currentChapterIndex == 4 && pages.currentPage != null && pages.currentPage.lines != null);
            AppTestSupport.settle(1000);
            // The full pause, stop and destroy sequence ends the first reader before the book is
            // opened again.
            controller.pause().stop().destroy();

            // reopened, the reader comes back to the chapter left
            PageManager again = waitForText(openFromDetail("b1001").get());
            // This is a wait rather than a direct assert because the saved chapter can be applied
            // after the first pagination finishes.
            AppTestSupport.waitUntil(() -> again.currentChapterIndex == 4);
        } finally {
            server.stop();
        }
    }

    /** Opens the book's detail and taps the first book of the same kind it offers. */
    public static ActivityController<ReaderActivity> openFromDetail(String bookId) {
        // The reader that opens is for the first book in the same-type list, which need not be
        // bookId itself.
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("book_id", bookId)).setup().get();
        RecyclerView same = detail.findViewById(R.id.rv_same_type);
        AppTestSupport.waitUntil(() -> same.getChildCount() > 0);
        same.getChildAt(0).performClick();
        // getNextStartedActivity removes the recorded intent, so a second call would not return it
        // again.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(ReaderActivity.class, intent).setup();
    }

    /** Waits until the reader has paginated the chapter it opens at. */
    public static PageManager waitForText(ReaderActivity reader) throws Exception {
        // pageLoader is private on the activity and is read by reflection.
        PageLoader loader = (PageLoader) field(reader, "pageLoader");
        // Both conditions are needed: loaded data alone does not yet mean a page has been built.
        AppTestSupport.waitUntil(() -> loader.isLoaded() && loader.pageManager.currentPage != null);
        AppTestSupport.settle(500);
        return loader.pageManager;
    }

    /** A tap in the middle of the page opens the reader's menu. */
    static void openMenu(PageView page) {
        tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        AppTestSupport.settle(500);
    }

    /** A tap near the right edge turns to the next page. */
    public static void turn(PageView page) {
        // The tap lands 20 px inside the right edge. Five 200 ms settles then give the turn time
        // to complete before the caller reads the page state.
        tap(page, page.getWidth() - 20, page.getHeight() / 2f);
        for (int k = 0; k < 5; k++) {
            AppTestSupport.settle(200);
        }
    }

    static void tap(View view, float x, float y) {
        // Both events share the down time t, and the up event follows 50 ms later, so the view
        // sees a short tap and not a long press.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the object's own runtime class, so a field declared in a
        // superclass throws NoSuchFieldException; setAccessible is what allows private fields to
        // be read.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
