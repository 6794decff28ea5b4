/*
 * Checks PageManager.isChapterUnlocked for one book with two free chapters and a signed-in user.
 * It tests free and bought chapters first, then a locked chapter before and after a VIP order is
 * paid. The server is started and stopped inside the test, and AppConfig's user info is cleared in
 * finally. The VIP state reaches the check only after the refreshed user is stored with setUser.
 */
package com.melronia.fsn.widget.page.pageloader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.privacy.AppServiceProvider;
import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.Chapter;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.OrderReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reader's lock rule: a chapter opens within the free count, for a VIP, or when bought; else it stays locked. */
@RunWith(RobolectricTestRunner.class)
public class PageManagerLockTest {
    /**
     * Builds chapter index of book b1001 with the id b1001c plus the index; only the index and the
     * bought flag change between calls.
     */
    private static Chapter chapter(int index, boolean bought) {
        return new Chapter("b1001c" + index, "b1001", "第" + index + "章", index, null, null, 200, bought, false, 0, null);
    }

    @Test
    public void freeCountVipAndBought() throws Exception {
        BackendServer server = AppTestSupport.startBackend();
        try {
            AppTestSupport.firstStartDone(1);
            AppTestSupport.signIn(server, "13800138005");
            Book book = new Book();
            book.setId("b1001");
            book.setFree_chapter_count(2);
            PageManager pages = new PageManager(book);
            // With free_chapter_count 2, index 0 is free, while index 5 lies beyond it and stays
            // locked unless it is bought.
            assertTrue(pages.isChapterUnlocked(chapter(0, false)));
            assertFalse(pages.isChapterUnlocked(chapter(5, false)));
            assertTrue(pages.isChapterUnlocked(chapter(5, true)));

            // a month of VIP, paid by the test, opens the locked chapter once the user is refreshed
            long orderId = AppServiceProvider.getAppService().prepareOrder(new OrderReq(2, "vip_month"))
                    .blockingFirst().getData().getOrder_id();
            // Reloading the user before payment shows that an unpaid order alone opens nothing.
            AppConfig.getInstance().setUser(AppServiceProvider.getAppService().getUserInfo(new BaseReq())
                    .blockingFirst().getData().getUserInfo());
            assertFalse(pages.isChapterUnlocked(chapter(5, false)));
            server.markOrderPaid(orderId);
            // After markOrderPaid the refreshed user carries the VIP state, so index 5 opens
            // without being bought.
            AppConfig.getInstance().setUser(AppServiceProvider.getAppService().getUserInfo(new BaseReq())
                    .blockingFirst().getData().getUserInfo());
            assertTrue(pages.isChapterUnlocked(chapter(5, false)));
        } finally {
            AppConfig.getInstance().clearUserInfo();
            server.stop();
        }
    }
}
