/*
 * Signs in, creates an order, marks it paid and buys one chapter through the app's own service. It
 * then opens the statements screen from the mine tab and checks the first row of each page. The
 * private helpers switch pages and read text, while setUp and tearDown start and stop the server
 * around each test.
 */
package com.melronia.fsn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.privacy.AppServiceProvider;
import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.mvp.model.remote.req.OrderReq;
import com.melronia.fsn.mvp.model.remote.req.PurchaseReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

/** The statements' three tabs list the user's orders, gifts and purchases from the backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountDetailActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackend();
        AppTestSupport.firstStartDone(1);
    }

    @After
    public void tearDown() {
        // Signing out before stopping keeps this test's user from carrying into the next test.
        AppConfig.getInstance().clearUserInfo();
        server.stop();
    }

    /**
     * Switches the pager, settles, then takes the fragment at the same index, which assumes
     * fragments are listed in page order. It then waits until the first row has tv_total.
     */
    private static RecyclerView page(AccountDetailActivity detail, int index) {
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(index);
        AppTestSupport.settle(300);
        Fragment fragment = detail.getSupportFragmentManager().getFragments().get(index);
        RecyclerView list = fragment.getView().findViewById(R.id.rv);
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.tv_total) != null);
        return list;
    }

    private static String text(RecyclerView list, int id) {
        // Reads only the first row; a missing id or a view that is not a TextView fails here.
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void statementsListOrdersGiftsAndPurchases() throws Exception {
        AppTestSupport.signIn(server, "13800138002");
        long orderId = AppServiceProvider.getAppService().prepareOrder(new OrderReq(2, "coin_30"))
                .blockingFirst().getData().getOrder_id();
        // The order is marked paid on the server side, with no payment flow in between.
        server.markOrderPaid(orderId);
        AppServiceProvider.getAppService().batchBuy(new PurchaseReq("b1001", Collections.singletonList("b1001c04"), 1))
                .blockingFirst();

        MainActivity main = AppTestSupport.openMineTab();
        TextView gold = main.findViewById(R.id.tv_shubi);
        // The balance text reaching 3000 shows the paid order has reached the mine tab.
        AppTestSupport.waitUntil(() -> "3000".contentEquals(gold.getText()));
        main.findViewById(R.id.ll_shubi).performClick();
        // Read without waiting, so the click must start the screen synchronously.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountDetailActivity.class.getName(), intent.getComponent().getClassName());

        AccountDetailActivity detail = Robolectric.buildActivity(AccountDetailActivity.class, intent).setup().get();
        RecyclerView orders = page(detail, 0);
        assertEquals("3000书币", text(orders, com.melronia.ad.R.id.tv_title));
        AppTestSupport.screenshot(detail, "43-account-detail");
        RecyclerView gifts = page(detail, 1);
        assertEquals(View.VISIBLE, gifts.getChildAt(0).getVisibility());
        assertEquals("300书券", text(gifts, R.id.tv_total));
        // A gift row shows its total with the near-expire label hidden.
        assertEquals(View.GONE, gifts.getChildAt(0).findViewById(R.id.tv_near_expire).getVisibility());
        RecyclerView purchases = page(detail, 2);
        // The purchase row names the chapter bought above and, under it, the book that chapter
        // belongs to.
        assertEquals("订购: 第四章 守夜人", text(purchases, com.melronia.ad.R.id.tv_title));
        assertEquals("雾港灯塔", text(purchases, R.id.tv_sub));
    }
}
