/*
 * Covers where StartActivity sends the user. On a first start the user agrees to the privacy
 * dialog, picks a gender, and reaches MainActivity with four tabs. Once
 * AppTestSupport.firstStartDone has run, the start goes straight to MainActivity. A rotation of
 * MainActivity must not start HotStartActivity, and two rejections of the policy finish the app.
 * Robolectric only records starts, so each next screen is built from the intent that nextStarted
 * returns. A BackendServer is started before and stopped after every test.
 */
package com.melronia.fsn.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;


import app.privacy.PrefsStore;
import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;

import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.ui.activity.GenderActivity;
import com.melronia.fsn.ui.activity.MainActivity;
import com.melronia.fsn.ui.dialog.ConfirmPrivacyPolicyDialog;
import com.melronia.fsn.ui.dialog.PrivacyPolicyDialog;
import com.melronia.fsn.widget.NavigateTabBar;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** From a fresh install, the start asks for consent, then the gender, then shows the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // startBackend gives a running server whose calls() records the request paths the app
        // hits.
        server = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void firstStartAgreesChoosesGenderAndShowsFourTabs() {
        // setup() runs create, start and resume, so the consent dialog must already be the latest
        // dialog and showing.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof PrivacyPolicyDialog && policy.isShowing());

        policy.findViewById(R.id.btn_agree).performClick();
        // Agreeing stores agree_policy in PrefsStore; the refusal test checks that the same key
        // stays false.
        assertTrue(PrefsStore.getInstance().getBoolean("agree_policy", false));
        Intent next = AppTestSupport.nextStarted(start);
        assertEquals(GenderActivity.class.getName(), next.getComponent().getClassName());
        // Once the user agrees, the global config and advertise requests must already have reached
        // the backend.
        assertTrue(server.calls().contains("/v1/android/config/global"));
        assertTrue(server.calls().contains("/v1/config/advertise"));

        GenderActivity gender = Robolectric.buildActivity(GenderActivity.class, next).setup().get();
        // Choosing the girl option must lead on to MainActivity.
        gender.findViewById(R.id.tv_gender_girl).performClick();
        Intent main = AppTestSupport.nextStarted(gender);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        NavigateTabBar tabs = home.findViewById(R.id.mainTabBar);
        // Each tab is a child of the tab bar, so four children means four tabs.
        assertEquals(4, tabs.getChildCount());
    }

    @Test
    public void secondStartGoesStraightToMain() {
        // Puts the app in the state a finished first start leaves, so no consent dialog or gender
        // screen comes between start and main.
        AppTestSupport.firstStartDone(1);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted(start).getComponent().getClassName());
    }

    @Test
    public void rotatingTheMainScreenDoesNotShowTheWarmStartSplash() {
        // A rotation recreates the screen; that is no return from the background
        AppTestSupport.firstStartDone(1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The current configuration is copied and its orientation flipped. Landscape becomes
        // portrait, and anything else becomes landscape, so the change always differs from the
        // current one.
        Configuration rotated = new Configuration(main.get().getResources().getConfiguration());
        rotated.orientation = rotated.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        main.configurationChange(rotated);
        // Runs work queued on the main looper by the recreate before the started activities are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every recorded start, and none may be HotStartActivity; if nothing was started,
        // the loop body never runs and the test passes.
        for (Intent started; (started = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
            assertNotEquals(HotStartActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void refusingTwiceEndsTheApp() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The first reject must not end the app; it replaces the first dialog with a
        // ConfirmPrivacyPolicyDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_reject).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second instanceof ConfirmPrivacyPolicyDialog && second.isShowing());

        second.findViewById(R.id.btn_reject).performClick();
        // Runs pending main-looper work so the finish triggered by the second reject has happened
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
        // The false default also covers a key that was never written, so this holds whether
        // refusing writes false or writes nothing.
        assertTrue(!PrefsStore.getInstance().getBoolean("agree_policy", false));
    }
}
