/*
 * Tests the screen shown after a book is finished, starting it the way the reader's last page
 * does, as a signed-in user. The screen loads one related book from the backend and shows it. It
 * then lets the user rate the finished book through a comment dialog and hands the recommended
 * book to ReaderActivity. Teardown clears the signed-in user and deletes b1003 from
 * BookRepository, because pressing the read button saves that book and later tests would otherwise
 * find it stored.
 */
package com.melronia.fsn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.ui.activity.reader.ReaderActivity;
import com.melronia.fsn.widget.page.PageView;
import com.melronia.fsn.widget.page.pageloader.PageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import per.wsj.library.AndRatingBar;

/** The finished book's page recommends the next one; the user rates the finished book and reads on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookFinishRecommendActivityTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = AppTestSupport.startBackend();
        AppTestSupport.firstStartDone(2);
    }

    @After
    public void stopBackend() {
        // Signing out and deleting the stored book undo what the test leaves; the null check
        // covers a run that failed before the read button saved b1003.
        AppConfig.getInstance().clearUserInfo();
        Book read = BookRepository.getInstance().getCollBook("b1003");
        if (read != null) {
            BookRepository.getInstance().deleteCollBook(read);
        }
        server.stop();
    }

    @Test
    public void finishedBookRecommendsTheNextAndTakesARating() throws Exception {
        // Signing in first means the rating below is submitted by a logged-in account.
        AppTestSupport.signIn(server, "13800000016");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.settle(500);
        // The reader's last page starts the screen this way (the reader is the reader issue's).
        BookFinishRecommendActivity.start(main, "b1006", "城南旧事录", true);
        Intent intent = AppTestSupport.nextStarted(main);

        BookFinishRecommendActivity finish = Robolectric.buildActivity(BookFinishRecommendActivity.class, intent).setup().get();
        // The related-book fields are only checked once the loading view has gone, which marks the
        // end of the single related-book request.
        AppTestSupport.waitUntil(() -> finish.viewLoading.getVisibility() == View.GONE);
        assertTrue(server.calls().contains("/v1/android/book/related/single"));
        assertEquals("晚风知意", finish.tvBookName.getText().toString());
        assertEquals("全书完", finish.tvBookStatus.getText().toString());
        assertEquals("评分人数不足", finish.tvFen.getText().toString());
        AppTestSupport.screenshot(finish, "31-finish-recommend");

        // scoreViewEmpty is the unrated state; clicking it opens the comment dialog, which is
        // taken as the latest dialog after a short settle.
        finish.scoreViewEmpty.performClick();
        AppTestSupport.settle(300);
        Dialog comment = ShadowDialog.getLatestDialog();
        ((AndRatingBar) comment.findViewById(R.id.room_ratingbar)).setRating(4);
        ((EditText) comment.findViewById(R.id.et_content)).setText("结尾很暖");
        AppTestSupport.screenshotDialog(comment, "32-book-comment");
        comment.findViewById(R.id.tv_commit).performClick();
        // Committing a rating of 4 must show the already-commented block with the score rendered
        // as "4.0" and dismiss the dialog.
        AppTestSupport.waitUntil(() -> finish.rlAlreadyComment.getVisibility() == View.VISIBLE);
        assertTrue(server.calls().contains("/v1/quick_app/book/evaluate_novel"));
        assertEquals("4.0", finish.tvCommentScore.getText().toString());
        assertTrue(!comment.isShowing());

        // The read button must store the recommended book before starting the reader and set a
        // result intent whose finish_self extra is true.
        finish.findViewById(R.id.btn_to_read).performClick();
        assertTrue(BookRepository.getInstance().isExist("b1003"));
        Intent reader = AppTestSupport.nextStarted(finish);
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertTrue(shadowOf(finish).getResultIntent().getBooleanExtra("finish_self", false));
        // the reader opens at the start chapter the book carries, the run's second chapter
        ReaderActivity opened = Robolectric.buildActivity(ReaderActivity.class, reader).setup().get();
        PageLoader loader = ((PageView) opened.findViewById(R.id.read_pv_page)).getPageLoader(null);
        // Both conditions are needed: the loader must have its chapters and must have placed a
        // current page before that page's title can be compared with chapters.get(2).
        AppTestSupport.waitUntil(() -> loader.isLoaded() && loader.pageManager.currentPage != null);
        assertEquals(loader.pageManager.chapters.get(2).getName(), loader.pageManager.currentPage.title);
    }
}
