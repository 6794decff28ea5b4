/*
 * Drives the mine tab of MainActivity twice, first as a guest and then after signing in and paying
 * for a pack, and checks both the visibility and text of its views and which activity each click
 * starts. setUp gets a server from AppTestSupport.freshStart(1) and tearDown hands the same server
 * to AppTestSupport.endStart; in between, the test signs in and marks its order paid on that
 * server. The helpers text and assertOpens keep the assertions short, and assertOpens returns the
 * started Intent so callers can also check its extras.
 */
package com.melronia.fsn.ui.fragment.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.privacy.AppServiceProvider;
import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.mvp.model.remote.req.OrderReq;
import com.melronia.fsn.ui.activity.AboutUsActivity;
import com.melronia.fsn.ui.activity.AccountDetailActivity;
import com.melronia.fsn.ui.activity.BrowseActivity;
import com.melronia.fsn.ui.activity.HelperActivity2;
import com.melronia.fsn.ui.activity.LoginActivity;
import com.melronia.fsn.ui.activity.MainActivity;
import com.melronia.fsn.ui.activity.OnlineServiceActivity;
import com.melronia.fsn.ui.activity.SettingActivity;
import com.melronia.fsn.ui.activity.recharge.RechargeActivity;
import com.melronia.fsn.ui.activity.sign.DailySignActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The mine tab shows the backend's user, coins and VIP state, and its entries open their screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineTabTest {
    /**
     * Set in setUp for each test, then used for the sign-in and for marking the prepared order
     * paid.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart(1);
    }

    @After
    public void tearDown() {
        AppTestSupport.endStart(server);
    }

    @Test
    public void mineTabShowsTheUserAndOpensItsEntries() throws Exception {
        // Opened before any sign-in, so the tab renders the guest state.
        MainActivity guest = AppTestSupport.openMineTab();
        // A guest: the login prompt, no member card and no recharge record; recharge and welfare
        // ask for a login.
        AppTestSupport.waitUntil(() -> text(guest, R.id.tv_user_nick).startsWith("ID:"));
        // Visibility is read only after the nick view shows a text starting with "ID:", so the tab
        // has already bound its user data.
        assertEquals(View.VISIBLE, guest.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.vip_card).getVisibility());
        assertEquals(View.INVISIBLE, guest.findViewById(R.id.tv_recharge_record).getVisibility());
        AppTestSupport.screenshot(guest, "22-mine-guest");
        assertOpens(guest, R.id.tv_to_recharge, LoginActivity.class);
        assertOpens(guest, R.id.tv_daily_welfare, LoginActivity.class);

        // Signed in with a paid pack: the backend's coins, the member card of one who never was a
        // member, and the recharge record.
        AppTestSupport.signIn(server, "13800138001");
        // The order for coin_30 is prepared through the app's own service after signIn, so it
        // belongs to the signed-in user; only its id is kept.
        long order = AppServiceProvider.getAppService().prepareOrder(new OrderReq(1, "coin_30"))
                .blockingFirst().getData().getOrder_id();
        // Paying before the tab opens means the tab's first load already sees the new balance.
        server.markOrderPaid(order);
        MainActivity main = AppTestSupport.openMineTab();
        // Waiting on the coin count, 3000, shows that the paid user's data has arrived; the
        // voucher count of 300 and the other fields are then read without waiting.
        AppTestSupport.waitUntil(() -> "3000".equals(text(main, R.id.tv_shubi)));
        assertEquals("300", text(main, R.id.tv_daijiquan));
        // The id row must match the user id that AppConfig holds after signIn.
        assertEquals("ID:" + AppConfig.getInstance().getUserId(), text(main, R.id.tv_id));
        assertEquals(View.VISIBLE, main.findViewById(R.id.vip_card).getVisibility());
        assertEquals("会员全场免费看", text(main, R.id.tv_vip_level));
        assertEquals("立即开通", text(main, R.id.tv_recharge_status));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_recharge_record).getVisibility());

        // Robolectric only records started intents and does not switch screens, so main stays the
        // current activity for every click that follows.
        assertOpens(main, R.id.tv_to_recharge, RechargeActivity.class);
        assertOpens(main, R.id.tv_recharge_status, RechargeActivity.class);
        assertOpens(main, R.id.vip_card, RechargeActivity.class);
        assertOpens(main, R.id.tv_daily_welfare, DailySignActivity.class);
        assertOpens(main, R.id.tv_recharge_record, AccountDetailActivity.class);
        assertOpens(main, R.id.sl_read_record, BrowseActivity.class);
        assertOpens(main, R.id.tv_online_service, OnlineServiceActivity.class);
        // Feedback must open HelperActivity2 with form_position 2; the default of 0 makes a
        // missing extra fail the check.
        assertEquals(2, assertOpens(main, R.id.tv_feedback, HelperActivity2.class).getIntExtra("form_position", 0));
        assertOpens(main, R.id.tv_about_us, AboutUsActivity.class);
        assertOpens(main, R.id.tv_setting, SettingActivity.class);
        // Coins and vouchers open the same account detail screen, told apart by default_index 0
        // and 1; the default of -1 makes a missing extra fail either check.
        assertEquals(0, assertOpens(main, R.id.ll_shubi, AccountDetailActivity.class).getIntExtra("default_index", -1));
        assertEquals(1, assertOpens(main, R.id.ll_shuquan, AccountDetailActivity.class).getIntExtra("default_index", -1));
    }

    /**
     * The cast means an id that names a view other than a TextView fails with ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view, takes the next intent that AppTestSupport reports as started from the
     * activity, and compares its target class by name. The intent is returned so that extras can
     * be checked.
     */
    private static Intent assertOpens(Activity activity, int id, Class<?> screen) {
        activity.findViewById(id).performClick();
        Intent next = AppTestSupport.nextStarted(activity);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
