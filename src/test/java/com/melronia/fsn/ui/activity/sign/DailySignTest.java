/*
 * Drives the daily sign-in flow under Robolectric against a local BackendServer. A signed-in user
 * opens the shelf tab, taps its sign icon and signs in DailySignActivity, then sees the success
 * dialog and the credited count on the last tab. The test then checks that a second sign the same
 * day is blocked twice: a new screen shows a disabled button, and a direct signActivity call is
 * refused with a message. Setup gets the server from AppTestSupport.freshStart and clears
 * WelfareManager's activities. Teardown hands the server back to AppTestSupport.endStart.
 */
package com.melronia.fsn.ui.activity.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.privacy.AppServiceProvider;
import app.welfare.WelfareManager;
import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.remote.req.SignReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.melronia.fsn.ui.activity.MainActivity;
import com.melronia.fsn.ui.dialog.SignSuccessDialog;
import com.melronia.fsn.widget.NavigateTabBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The shelf's sign icon opens the week; one sign a day credits the user, a second is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DailySignTest {
    /**
     * The backend the app talks to. It is created in setUp and ended in tearDown, so each test
     * method gets its own.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart(1);
        // The welfare state is kept across tests; a fresh start has none and fetches it.
        WelfareManager.INSTANCE.setActivities(null);
    }

    @After
    public void tearDown() {
        AppTestSupport.endStart(server);
    }

    @Test
    public void signsOnceADay() throws Exception {
        AppTestSupport.signIn(server, "13800138003");
        // The shelf is opened before the start's activity fetch answers, so it hears the answer.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity main = controller.get();
        NavigateTabBar tabs = main.findViewById(R.id.mainTabBar);
        // Index 1 is the tab that holds the sign icon. It is clicked after create() and before
        // start().resume(), which keeps the shelf ahead of the fetch's answer.
        tabs.getChildAt(1).performClick();
        controller.start().resume().visible();
        // The icon can be missing or hidden at first, so the wait polls until it exists and is
        // VISIBLE.
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.im_to_sign) != null
                && main.findViewById(R.id.im_to_sign).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.im_to_sign).performClick();
        // Robolectric records started activities instead of launching them, so the test builds the
        // sign screen itself from the intent the shelf started.
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(DailySignActivity.class.getName(), next.getComponent().getClassName());

        DailySignActivity sign = Robolectric.buildActivity(DailySignActivity.class, next).setup().get();
        AppTestSupport.waitUntil(() -> sign.findViewById(R.id.btn_sign) != null);
        RecyclerView days = sign.findViewById(R.id.rv_sign);
        // The list is ready once the adapter is set and holds seven day items.
        AppTestSupport.waitUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 7);
        // settle gives pending main-thread work time to run before the enabled check and the
        // screenshot.
        AppTestSupport.settle(300);
        assertTrue(sign.findViewById(R.id.btn_sign).isEnabled());
        AppTestSupport.screenshot(sign, "30-daily-sign");
        // The day's count is read before signing and turned into the expected reward text; a count
        // of 20 gives "20书券", which the dialog content must contain.
        int count = sign.todaySignEntity.getCount();
        String reward = count + "书券";

        sign.findViewById(R.id.btn_sign).performClick();
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SignSuccessDialog);
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) success.findViewById(R.id.tv_content)).getText().toString().contains(reward));
        AppTestSupport.settle(300);
        AppTestSupport.screenshotDialog(success, "31-sign-success");
        // The last tab shows tv_daijiquan, and the wait expects its text to equal the count
        // exactly, e.g. "20" for a count of 20.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        AppTestSupport.waitUntil(() -> String.valueOf(count).equals(
                ((TextView) main.findViewById(R.id.tv_daijiquan)).getText().toString()));
        // The first sign screen is still alive and must now show its button disabled.
        assertFalse(sign.findViewById(R.id.btn_sign).isEnabled());

        // A second sign the same day: the screen offers none, and the backend refuses one.
        DailySignActivity again = Robolectric.buildActivity(DailySignActivity.class).setup().get();
        AppTestSupport.waitUntil(() -> again.findViewById(R.id.btn_sign) != null);
        AppTestSupport.settle(300);
        assertFalse(again.findViewById(R.id.btn_sign).isEnabled());
        // The UI is bypassed and the service is called directly; blockingFirst waits for the first
        // response before the flag and message are checked.
        BaseResp<?> refused = AppServiceProvider.getAppService().signActivity(new SignReq(1)).blockingFirst();
        assertFalse(refused.isFlag());
        assertEquals("今天已经签到过了", refused.getMsg());
    }
}
