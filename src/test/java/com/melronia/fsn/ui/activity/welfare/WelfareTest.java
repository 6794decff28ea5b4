/*
 * Checks three offer screens, each reached from its own trigger and each ending in an unpaid
 * order. The hidden welfare opens on leaving a locked chapter, the new-user welfare from the
 * shelf's gift icon, and the recharge campaign from back on main. A shared helper, payForOffer,
 * taps the offer, chooses a pay slot and starts recharge, then waits for the prepare_order call
 * and checks the newest order the backend lists. Setup and teardown clear AppConfig's user info
 * and WelfareManager's activities around a fresh BackendServer. Each test signs in with its own
 * phone number.
 */
package com.melronia.fsn.ui.activity.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.privacy.AppServiceProvider;
import app.privacy.PrefsStore;
import app.welfare.WelfareManager;
import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.mvp.model.entity.RechargeOrderEntity;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.PageReq;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.ui.activity.MainActivity;
import com.melronia.fsn.ui.activity.reader.ReaderActivity;
import com.melronia.fsn.ui.activity.reader.ReaderJobTest;
import com.melronia.fsn.ui.activity.recharge.RechargeActActivity;
import com.melronia.fsn.ui.activity.recharge.RechargeActivityTest;
import com.melronia.fsn.ui.activity.welfare.hide.HideWelfareActivity;
import com.melronia.fsn.ui.activity.welfare.new_user.NewUserWelfareActivity;
import com.melronia.fsn.widget.NavigateTabBar;
import com.melronia.fsn.widget.page.pageloader.PageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Hidden welfare, new-user welfare, the recharge campaign: each offer leads to the order path. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WelfareTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackend();
        // Skips the first-start consent and gender steps so screens can be built directly.
        AppTestSupport.firstStartDone(1);
        AppConfig.getInstance().clearUserInfo();
        // WelfareManager keeps its activities between tests, so they are nulled here to force a
        // new fetch.
        WelfareManager.INSTANCE.setActivities(null);
    }

    @After
    public void tearDown() {
        AppConfig.getInstance().clearUserInfo();
        WelfareManager.INSTANCE.setActivities(null);
        server.stop();
    }

    /** Taps the offer's image once it is bound, and pays in the pay-type dialog's given slot. */
    private Dialog payForOffer(Activity screen, int slot, String shot) throws Exception {
        View offer = screen.findViewById(R.id.im_main);
        // A click on the image before it has a listener would do nothing, so the wait polls
        // hasOnClickListeners until the offer is bound.
        AppTestSupport.waitUntil(offer::hasOnClickListeners);
        AppTestSupport.screenshot(screen, shot);
        offer.performClick();
        // The pay-type dialog is the latest one, opened by the click on the offer.
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        pay.findViewById(slot).performClick();
        pay.findViewById(R.id.btn_recharge).performClick();
        // The order list is read only after prepare_order has reached the backend; reading sooner
        // could find no order.
        AppTestSupport.waitUntil(() -> server.calls().contains("/v1/android/prepare_order"));
        // the signed-in user's order is created and stays unpaid
        RechargeOrderEntity order = AppServiceProvider.getAppService().getOrderList(new PageReq(1, 20))
                .blockingFirst().getData().get(0);
        assertEquals(0, order.getPay_status());
        // The dialog is returned so callers can check what it shows, such as its title.
        return pay;
    }

    @Test
    public void hiddenWelfareOnLeavingALockedChapter() throws Exception {
        AppTestSupport.signIn(server, "13800138003");
        // Fetches the global config and caches it in the app, then refreshes welfare and polls
        // until its activities are set, all before the reader opens.
        AppServiceProvider.getAppService().getGlobalConfig(new BaseReq()).blockingFirst().getData().cacheConfig();
        WelfareManager.INSTANCE.refresh(false);
        AppTestSupport.waitUntil(() -> WelfareManager.INSTANCE.getActivities() != null);
        // no coins, no reward ad: leaving a locked chapter opens the hidden welfare
        BookRepository.getInstance().deleteAll(); // no shelf left by another test
        // ReaderJobTest opens b1001 from its detail screen and waits for the page text.
        ReaderActivity reader = ReaderJobTest.openFromDetail("b1001").get();
        PageManager pages = ReaderJobTest.waitForText(reader);
        // Pages are turned one by one until currentChapterIndex reaches 3, the locked chapter this
        // test leaves from.
        while (pages.currentChapterIndex < 3) {
            ReaderJobTest.turn(reader.findViewById(R.id.read_pv_page));
        }
        // Back opens a dialog, and its cancel button is what starts the hidden welfare screen
        // checked next.
        reader.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        Intent intent = RechargeActivityTest.next(reader);
        assertEquals(HideWelfareActivity.class.getName(), intent.getComponent().getClassName());
        HideWelfareActivity hide = Robolectric.buildActivity(HideWelfareActivity.class, intent).setup().get();
        // Entering the hidden welfare sets key_enter_hide_welfare; the campaign test presets that
        // same key to stand for this visit.
        assertTrue(PrefsStore.getInstance().getBoolean("key_enter_hide_welfare"));
        Dialog pay = payForOffer(hide, R.id.rb_second, "44-hide-welfare");
        // Choosing the second slot must show the title "1.0元" in the pay dialog.
        assertEquals("1.0元", ((TextView) pay.findViewById(R.id.tv_title)).getText().toString());
        // The order stays unpaid, so no coins are credited.
        assertEquals(0, AppConfig.getInstance().getCoinBalance());
    }

    @Test
    public void newUserWelfareFromTheShelfGiftIcon() throws Exception {
        AppTestSupport.signIn(server, "13800138004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitUntil(() -> WelfareManager.INSTANCE.getActivities() != null);
        // A freshly signed-in number must be offered the new-user welfare once activities have
        // loaded.
        assertTrue(WelfareManager.INSTANCE.hasNewUserWelfare());
        NavigateTabBar tabs = main.findViewById(R.id.mainTabBar);
        // Tab index 1 is the shelf, which carries the gift icon.
        tabs.getChildAt(1).performClick();
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.im_new_user_welfare) != null);
        main.findViewById(R.id.im_new_user_welfare).performClick();
        Intent intent = RechargeActivityTest.next(main);
        assertEquals(NewUserWelfareActivity.class.getName(), intent.getComponent().getClassName());
        NewUserWelfareActivity welfare = Robolectric.buildActivity(NewUserWelfareActivity.class, intent).setup().get();
        payForOffer(welfare, R.id.rb_first, "45-new-user-welfare");
    }

    @Test
    public void rechargeCampaignForAUserWhoSawTheHiddenWelfare() throws Exception {
        AppTestSupport.signIn(server, "13800138005");
        // Presets the flag the hidden welfare screen would set, so main treats this user as one
        // who has seen it.
        PrefsStore.getInstance().putBoolean("key_enter_hide_welfare", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitUntil(() -> WelfareManager.INSTANCE.getActivities() != null);
        // onKeyDown returns true: back is consumed and the campaign dialog is shown instead of
        // leaving.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog campaign = ShadowDialog.getLatestDialog();
        assertTrue(campaign.isShowing());
        AppTestSupport.settle(300);
        AppTestSupport.screenshotDialog(campaign, "46-recharge-campaign");
        // Tapping the cover must close the dialog and start RechargeActActivity.
        campaign.findViewById(R.id.im_cover).performClick();
        assertFalse(campaign.isShowing());
        Intent intent = RechargeActivityTest.next(main);
        assertEquals(RechargeActActivity.class.getName(), intent.getComponent().getClassName());
        RechargeActActivity act = Robolectric.buildActivity(RechargeActActivity.class, intent).setup().get();
        payForOffer(act, R.id.rb_first, "47-recharge-campaign-page");
    }
}
