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

import backend.BackendServer;



import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.OrderReq;
import com.melronia.fsn.widget.page.PageView;
import com.melronia.fsn.widget.page.pageloader.PageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J10: a locked chapter, not bought without coins, bought with them. */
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
            ActivityController<ReaderActivity> controller = openFromDetail("b1001");
            PageManager pages = waitForText(controller.get());
            PageView page = controller.get().findViewById(R.id.read_pv_page);
            while (pages.currentChapterIndex < 3) {
                turn(page);
            }
            // no coins: the locked chapter shows the recharge page, and nothing is bought
            assertFalse(pages.isCurrentChapterUnlocked());
            assertEquals("recharge", pages.currentPage.pageType);
            AppTestSupport.screenshot(controller.get(), "j10-locked-recharge");
            controller.pause().stop().destroy();

            // a user with coins, refreshed as the mine tab does it
            AppTestSupport.signIn(server, "13800138011");
            long orderId = AppServiceProvider.getAppService().prepareOrder(new OrderReq(2, "coin_30"))
                    .blockingFirst().getData().getOrder_id();
            server.markOrderPaid(orderId);
            AppConfig.getInstance().setUser(AppServiceProvider.getAppService().getUserInfo(new BaseReq())
                    .blockingFirst().getData().getUserInfo());
            long gold = AppConfig.getInstance().getCoinBalance();
            ReaderActivity reader = openFromDetail("b1001").get();
            PageManager again = waitForText(reader);
            page = reader.findViewById(R.id.read_pv_page);
            while (again.currentChapterIndex < 3) {
                turn(page);
            }
            assertEquals("content", again.currentPage.pageType);
            assertFalse(again.isCurrentChapterUnlocked());
            assertFalse(server.calls().contains("/v1/android/charge/book/buy"));
            AppTestSupport.screenshot(reader, "j10-locked-buy");

            // the page's buy button turns auto-buy on for the book; the chapter is bought as it loads again
            RectF button = (RectF) field(field(page, "rechargeHelper"), "secondPageRect");
            tap(page, button.centerX(), button.centerY());
            AppTestSupport.settle(500);
            reenter(page, again);
            AppTestSupport.waitUntil(() -> again.isCurrentChapterUnlocked());
            assertTrue(server.calls().contains("/v1/android/charge/book/buy"));
            assertTrue(AppConfig.getInstance().getCoinBalance() < gold);
            assertTrue(again.currentPage.lines.size() > 2);
            AppTestSupport.screenshot(reader, "j10-bought");
        } finally {
            AppConfig.getInstance().clearUserInfo();
            server.stop();
        }
    }

    /** Turns back one chapter and forward again, so the chapter loads anew. */
    private static void reenter(PageView page, PageManager pages) {
        int index = pages.currentChapterIndex;
        tap(page, 20, page.getHeight() / 2f);
        for (int k = 0; k < 5; k++) {
            AppTestSupport.settle(200);
        }
        turn(page);
        AppTestSupport.waitUntil(() -> pages.currentChapterIndex == index && pages.currentPage != null);
        AppTestSupport.settle(1000);
    }
}
