/*
 * Drives a signed-in reader through a paid chapter against a local backend. It pages forward to
 * chapter index 3 and checks that, with no coins, the locked chapter shows the recharge page. It
 * then pays an order directly on the server and opens the recharge result screen, after which the
 * reader shows the chapter's buy button. Finally it turns auto-buy off and taps that button,
 * checking that the balance drops, the batch-buy endpoint is called, the chapter unlocks with
 * text, and the stored chapters keep their indices in order. The gesture and wait helpers come
 * from ReaderJobTest, and the finally block clears the user and stops the server even when an
 * assertion fails.
 */
package com.melronia.fsn.ui.activity.reader;

import static com.melronia.fsn.ui.activity.reader.ReaderJobTest.field;
import static com.melronia.fsn.ui.activity.reader.ReaderJobTest.openFromDetail;
import static com.melronia.fsn.ui.activity.reader.ReaderJobTest.tap;
import static com.melronia.fsn.ui.activity.reader.ReaderJobTest.turn;
import static com.melronia.fsn.ui.activity.reader.ReaderJobTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import app.privacy.AppServiceProvider;
import app.privacy.PrefsStore;

import backend.BackendServer;



import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.mvp.model.entity.Chapter;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.OrderReq;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.ui.activity.RechargeResultActivity;
import com.melronia.fsn.widget.page.PageView;
import com.melronia.fsn.widget.page.pageloader.PageManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A locked chapter, not bought without coins; after a recharge, with auto-buy off, its buy button buys it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PaywallJobTest {
    @Test
    public void buysALockedChapter() throws Exception {
        BackendServer server = AppTestSupport.startBackend();
        try {
            AppTestSupport.firstStartDone(2);
            // the global config as the start caches it: the price per thousand words
            AppServiceProvider.getAppService().getGlobalConfig(new BaseReq()).blockingFirst().getData().cacheConfig();
            AppTestSupport.signIn(server, "13800138010");
            ReaderActivity reader = openFromDetail("b1001").get();
            PageManager pages = waitForText(reader);
            PageView page = reader.findViewById(R.id.read_pv_page);
            // A chapter can span several pages, so turning repeats until the index reaches 3
            // rather than running a fixed count; the loop has no upper bound if that index is
            // never reached.
            while (pages.currentChapterIndex < 3) {
                turn(page);
            }
            // no coins: the locked chapter shows the recharge page, and nothing is bought
            assertFalse(pages.isCurrentChapterUnlocked());
            assertEquals("recharge", pages.currentPage.pageType);
            AppTestSupport.screenshot(reader, "locked-recharge");

            // The recharge: the order is paid and its result screen, opened as the recharge page's
            // pay flow opens it, tells the reader, which shows the chapter's buy button in place
            // of the recharge page
            long orderId = AppServiceProvider.getAppService().prepareOrder(new OrderReq(2, "coin_30"))
                    .blockingFirst().getData().getOrder_id();
            server.markOrderPaid(orderId);
            // start only records the intent on the reader; nextStarted takes that intent and setup
            // runs the result screen's lifecycle.
            RechargeResultActivity.start(reader, orderId, true, null);
            Robolectric.buildActivity(RechargeResultActivity.class, AppTestSupport.nextStarted(reader)).setup();
            // The page type switching from recharge to content is what shows the reader has taken
            // in the new balance.
            AppTestSupport.waitUntil(() -> pages.currentPage != null && "content".equals(pages.currentPage.pageType));
            long gold = AppConfig.getInstance().getCoinBalance();
            assertTrue(gold > 0);
            assertFalse(pages.isCurrentChapterUnlocked());
            // Only the single-buy endpoint must be absent here; the purchase later in the test is
            // expected to go through batch_buy instead.
            assertFalse(server.calls().contains("/v1/android/charge/book/buy"));
            AppTestSupport.screenshot(reader, "locked-buy");

            // the page's "自动购买下一章" row switches auto-buy off; the buy button then buys the
            // chapter itself: coins lowered, the chapter opens, the chapters read back in order
            RectF row = (RectF) field(field(page, "rechargeHelper"), "firstPageRect");
            tap(page, row.centerX(), row.centerY());
            // The preference stores the cancellation, so true here means auto-buy is now off.
            assertTrue(PrefsStore.getInstance().getBoolean("cancel_auto_buy_chapter"));
            RectF button = (RectF) field(field(page, "rechargeHelper"), "secondPageRect");
            tap(page, button.centerX(), button.centerY());
            AppTestSupport.waitUntil(() -> pages.isCurrentChapterUnlocked() && pages.currentPage != null
                    && pages.currentPage.lines.size() > 2);
            assertEquals(3, pages.currentChapterIndex);
            assertTrue(server.calls().contains("/v1/android/charge/book/batch_buy"));
            assertTrue(AppConfig.getInstance().getCoinBalance() < gold);
            // Chapters are read back from the local repository for the open book; each entry's
            // index must equal its list position (the fourth entry has index 3), and that entry's
            // name must match the current page's title.
            List<Chapter> saved = BookRepository.getInstance()
                    .getBookChaptersInRx(pages.chapters.get(3).getBook_id()).blockingGet();
            for (int i = 0; i < saved.size(); i++) {
                assertEquals(i, saved.get(i).getIndex());
            }
            assertEquals(saved.get(3).getName(), pages.currentPage.title);
            AppTestSupport.settle(500);
            AppTestSupport.screenshot(reader, "bought");
        } finally {
            // Runs even after a failed assertion, so this test's signed-in user never leaks into a
            // later test.
            AppConfig.getInstance().clearUserInfo();
            server.stop();
        }
    }
}
