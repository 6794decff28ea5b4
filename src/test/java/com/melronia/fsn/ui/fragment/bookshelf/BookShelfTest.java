/*
 * Exercises MainActivity's bookshelf tab against a local BackendServer, with BookRepository
 * emptied before and after each test. openTheShelf builds MainActivity, switches to the shelf tab
 * and waits for rows in rv_shelf_books, leaving main and list for the tests. The long test seeds
 * database state through the repository, then covers joining a book, the update check on pull,
 * deleting in edit mode and opening a book. It ends by checking that a new start reopens the book
 * still open in the reader. The second test covers select-all in edit mode. The helpers read only
 * the list's attached children, so they see just the rows currently laid out.
 */
package com.melronia.fsn.ui.fragment.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.privacy.AppServiceProvider;
import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.Record;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.UpdateReq;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.ui.activity.MainActivity;
import com.melronia.fsn.ui.activity.reader.ReaderActivity;
import com.melronia.fsn.ui.dialog.JoinBookshelfDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The shelf tab and the reopened last book, from the program's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookShelfTest {
    private BackendServer server;
    /**
     * Built in openTheShelf. Tests use it for clicks, window lookups and started-activity checks.
     */
    private MainActivity main;
    /**
     * The shelf's RecyclerView; shownNames and row walk its attached children.
     */
    private RecyclerView list;

    @Before
    public void openTheShelf() throws Exception {
        server = AppTestSupport.startBackend();
        AppTestSupport.firstStartDone(1);
        // With the repository empty, the shelf can only fill from the backend's recommendation
        // list.
        BookRepository.getInstance().deleteAll();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.settle(300);
        // The tab is found by its label string, so the label resource must match the tab's text.
        AppTestSupport.clickTab(main, main.getString(R.string.tab_bookshelf));
        list = main.findViewById(R.id.rv_shelf_books);
        // Waits for at least one row, then settles so the rows are bound before any test reads
        // them.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        AppTestSupport.settle(300);
    }

    @After
    public void stopBackend() {
        server.stop();
        BookRepository.getInstance().deleteAll();
    }

    @Test
    public void shelfFillsJoinsChecksUpdatesDeletesAndOpens() throws Exception {
        List<Book> recommended = AppServiceProvider.getAppService().getBookshelfRecommendList(new BaseReq()).blockingFirst().getData();
        // The shelf must show exactly the recommended books, by name and in the same order.
        assertEquals(names(recommended), shownNames());
        View first = list.getChildAt(0);
        // A book never opened shows "未读" as its progress, and its cover must have a drawable.
        assertEquals("未读", text(first, R.id.tv_book_progress));
        assertNotNull(((ImageView) first.findViewById(R.id.iv_novel_img)).getDrawable());

        // What earlier use left in the database: one book stored at a version before the
        // backend's newest chapters, one read up to its third chapter.
        BookRepository repository = BookRepository.getInstance();
        // Setting version "0" makes it differ from the backend's version, so the pull later flags
        // only this book with tv_update.
        Book stale = repository.getCollBook(recommended.get(0).getId());
        stale.setLast_version_v2("0");
        repository.updateCollBook(stale);
        Book read = repository.getCollBook(recommended.get(1).getId());
        // Marking the book read and saving a Record at index 3 is what later shows as "读到第3章".
        read.setIsRead(true);
        repository.updateCollBook(read);
        Record record = new Record();
        record.setBook_id(read.getId());
        record.setIndex(3);
        repository.saveBookRecord(record);

        // A book joined in the reader's dialog appears on the shelf.
        Book joined = AppServiceProvider.getAppService().getMultiBookList(new UpdateReq("b1005")).blockingFirst().getData().get(0);
        // The join dialog is shown on main and confirmed; the shelf must then list the joined
        // book's name.
        JoinBookshelfDialog join = new JoinBookshelfDialog(main, joined);
        join.show();
        join.findViewById(R.id.tv_sure).performClick();
        AppTestSupport.waitUntil(() -> shownNames().contains(joined.getName()));
        // The read book's row is re-rendered by the join, so it now shows the progress seeded
        // above.
        assertEquals("读到第3章", text(row(read.getName()), R.id.tv_book_progress));

        // Pulling the list down checks for updates: the backend's version differs for one book.
        View pull = list;
        // Climbs from the list through its parents to the enclosing SmartRefreshLayout, whose
        // autoRefresh acts as a pull.
        while (!(pull instanceof SmartRefreshLayout)) {
            pull = (View) pull.getParent();
        }
        ((SmartRefreshLayout) pull).autoRefresh();
        // Waits for the stale book's badge, then checks that the multi-list call was made and that
        // the newly joined book shows no badge.
        AppTestSupport.waitUntil(() -> row(stale.getName()).findViewById(R.id.tv_update).getVisibility() == View.VISIBLE);
        assertTrue(server.calls().contains("/v1/book/multi/list"));
        assertEquals(View.GONE, row(joined.getName()).findViewById(R.id.tv_update).getVisibility());
        AppTestSupport.screenshot(main, "shelf");

        // Edit mode: select the read book and the joined one, delete them.
        main.findViewById(R.id.tv_edit_bookshelf).performClick();
        AppTestSupport.settle(200);
        // While editing, the button reads "管理完成"; after the delete it returns to "管理书架".
        assertEquals("管理完成", text(main.getWindow().getDecorView(), R.id.tv_edit_bookshelf));
        row(read.getName()).performClick();
        row(joined.getName()).performClick();
        AppTestSupport.settle(200);
        // Each tapped row toggles its selection, and the delete button shows the count, so two
        // rows give "删除(2)".
        assertEquals("删除(2)", text(main.getWindow().getDecorView(), R.id.tv_delete_confirm));
        AppTestSupport.screenshot(main, "shelf-edit");
        main.findViewById(R.id.tv_delete_confirm).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog repeats the count: two selected books give "确认删除2本书籍".
        assertEquals("确认删除2本书籍", text(confirm.getWindow().getDecorView(), R.id.book_count_detail));
        confirm.findViewById(R.id.delete_book).performClick();
        AppTestSupport.waitUntil(() -> !shownNames().contains(read.getName()));
        assertFalse(shownNames().contains(joined.getName()));
        assertEquals("管理书架", text(main.getWindow().getDecorView(), R.id.tv_edit_bookshelf));
        // The read book went to the reading history, the unread one is gone.
        assertEquals(Collections.singletonList(read.getName()), names(repository.doQueryBrowse()));
        assertEquals(null, repository.getCollBook(joined.getId()));

        // Tapping a book opens it in the reader.
        row(stale.getName()).performClick();
        // The started intent carries the book in extra_coll_book with from_position 1, the value
        // the shelf passes.
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        Book opened = reader.getParcelableExtra("extra_coll_book");
        assertEquals(stale.getId(), opened.getId());
        assertEquals(1, opened.getFrom_position());

        // A start while the reader is open opens its book again; once back has left it, none does.
        ReaderActivity open = Robolectric.buildActivity(ReaderActivity.class, reader).setup().get();
        // A new MainActivity, built while the reader is open, must start the reader again for the
        // same book.
        Intent again = AppTestSupport.nextStarted(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(stale.getId(), ((Book) again.getParcelableExtra("extra_coll_book")).getId());
        // Backing out of the reader clears that state, so the next MainActivity must start
        // nothing.
        open.onBackPressed();
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The settle gives any delayed start time to happen before asserting there was none.
        AppTestSupport.settle(1000);
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void editModeStartsWithNothingSelectedAndSelectsAll() {
        main.findViewById(R.id.tv_edit_bookshelf).performClick();
        AppTestSupport.settle(200);
        TextView delete = main.findViewById(R.id.tv_delete_confirm);
        // With nothing selected the button reads "删除" and is disabled.
        assertEquals("删除", delete.getText().toString());
        assertFalse(delete.isEnabled());

        CheckBox all = main.findViewById(R.id.im_delete_all);
        // The click is wrapped in pressed state as a real touch would be, and the state is
        // released afterwards.
        all.setPressed(true);
        all.performClick();
        all.setPressed(false);
        AppTestSupport.settle(200);
        assertEquals("删除全部", delete.getText().toString());
        assertTrue(delete.isEnabled());
        // Every attached row must show its delete cover once all are selected.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.tv_delete_cover).getVisibility());
        }
        delete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除全部书籍", text(confirm.getWindow().getDecorView(), R.id.book_count_detail));
        // Cancelling leaves the selection as it was, which the untick step below depends on.
        confirm.findViewById(R.id.tv_cancel).performClick();

        // Unticking one book leaves the others selected and the box unticked.
        list.getChildAt(0).performClick();
        AppTestSupport.settle(200);
        // The expected count is the attached rows minus one; for example, 5 rows unticked by one
        // give "删除(4)".
        assertEquals("删除(" + (list.getChildCount() - 1) + ")", delete.getText().toString());
        assertFalse(all.isChecked());
    }

    /**
     * Rows without a tv_book_name view are skipped, so the result holds only book names in display
     * order.
     */
    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_book_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /**
     * Returns the first attached row whose name matches exactly, or null when none does.
     */
    private View row(String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_book_name);
            if (tv != null && name.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The view with the given id is expected to be a TextView; its text is returned as a String.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Keeps list order, so it can be compared directly with shownNames.
     */
    private static List<String> names(List<Book> books) {
        List<String> names = new ArrayList<>();
        for (Book book : books) {
            names.add(book.getName());
        }
        return names;
    }
}
