/*
 * Checks the reading history screen with a book planted in BookRepository. Each test starts from
 * an empty repository. Book b1002 is fetched from the app service and saved in the state reading
 * leaves: BROWSER type, the current mode, read flag, modify time and a record at chapter index 2.
 * The test opens the mine tab and taps the read record entry to reach BrowseActivity. It checks
 * that the row shows the book, taps the row to reach ReaderActivity with the same id, and clears
 * the history through a confirm dialog. Teardown empties the repository again so the saved book
 * cannot leak into other tests.
 */
package com.melronia.fsn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.privacy.AppServiceProvider;
import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.BookTypeEnum;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.Record;
import com.melronia.fsn.mvp.model.remote.req.UpdateReq;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.ui.activity.reader.ReaderActivity;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The reading history, reached from the mine tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BrowseTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = AppTestSupport.startBackend();
        AppTestSupport.firstStartDone(1);
        BookRepository.getInstance().deleteAll();
    }

    @After
    public void stop() {
        server.stop();
        BookRepository.getInstance().deleteAll();
    }

    @Test
    public void historyListsTheBooksReadOpensOneAndClearsAll() throws Exception {
        // What reading a book leaves: the book, read, off the shelf, with its record.
        Book read = AppServiceProvider.getAppService().getMultiBookList(new UpdateReq("b1002")).blockingFirst().getData().get(0);
        read.setNovel_type(BookTypeEnum.BROWSER.getValue());
        read.setMode(AppConfig.getInstance().getMode());
        read.setIsRead(true);
        read.setModify_time(new Date());
        BookRepository.getInstance().saveCollBook(read);
        Record record = new Record();
        // The record is tied to the book only through its id, so it must be set from the saved
        // book.
        record.setBook_id(read.getId());
        record.setChapter_name("第二章");
        record.setIndex(2);
        BookRepository.getInstance().saveBookRecord(record);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.settle(300);
        AppTestSupport.clickTab(main, main.getString(R.string.tab_mine));
        AppTestSupport.settle(500);
        main.findViewById(R.id.sl_read_record).performClick();
        // getNextStartedActivity returns the intent the click started without launching it, so
        // BrowseActivity is built from that intent by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), next.getComponent().getClassName());

        BrowseActivity browse = Robolectric.buildActivity(BrowseActivity.class, next).setup().get();
        // The list is filled after setup, so the test waits until a row's name view exists before
        // reading it.
        AppTestSupport.waitUntil(() -> browse.findViewById(R.id.tv_name) != null);
        assertEquals(read.getName(), ((TextView) browse.findViewById(R.id.tv_name)).getText().toString());
        AppTestSupport.screenshot(browse, "history");

        // The tap must reach the row's item view, not its name view: the loop climbs parents until
        // the next parent is the RecyclerView, leaving row as the item root.
        View row = browse.findViewById(R.id.tv_name);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent reader = shadowOf(browse).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(read.getId(), ((Book) reader.getParcelableExtra("extra_coll_book")).getId());

        // Clearing asks for confirmation; pressing tv_open in the latest dialog must show the
        // empty placeholder ll_default and hide the clear button.
        browse.findViewById(R.id.tv_clear_browse).performClick();
        AppTestSupport.settle(100);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_open).performClick();
        AppTestSupport.waitUntil(() -> browse.findViewById(R.id.ll_default).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, browse.findViewById(R.id.tv_clear_browse).getVisibility());
    }

}
