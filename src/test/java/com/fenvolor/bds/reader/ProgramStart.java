/*
 * Walks one fresh start end to end. Each screen is built by Robolectric from the intent its
 * predecessor started, given looper time, captured in a screenshot and then clicked on. The server
 * starts first so the app's requests have somewhere to go, and the finally block stops it
 * whichever step fails.
 */
package com.fenvolor.bds.reader;

import android.app.Dialog;

import backend.BackendServer;

import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.ui.activity.GenderActivity;
import com.melronia.fsn.ui.activity.MainActivity;
import com.melronia.fsn.ui.activity.splash.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start, as on a fresh install: the backend stand-in on loopback, then StartActivity
 * through GlobalApplication. Agrees to the policy, chooses a gender and reaches MainActivity,
 * writing a screenshot of each screen to target/screens/. Run it with
 * {@code mvn -q test -Dtest=ProgramStart}; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProgramStart {
    @Test
    public void start() throws Exception {
        BackendServer server = AppTestSupport.startBackend();
        try {
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            // The policy dialog is already showing once setup returns, so it is picked up as the
            // latest dialog.
            Dialog policy = ShadowDialog.getLatestDialog();
            AppTestSupport.settle(300);
            AppTestSupport.screenshotDialog(policy, "01-privacy-dialog");
            policy.findViewById(R.id.btn_agree).performClick();

            // nextStarted waits until the agree click has started an activity, and that intent is
            // used to build GenderActivity.
            GenderActivity gender = Robolectric.buildActivity(GenderActivity.class, AppTestSupport.nextStarted(start)).setup().get();
            AppTestSupport.settle(300);
            AppTestSupport.screenshot(gender, "02-gender");
            gender.findViewById(R.id.tv_gender_girl).performClick();

            MainActivity main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.nextStarted(gender)).setup().get();
            // A longer settle than the others, giving the main screen more looper time before its
            // screenshot.
            AppTestSupport.settle(2000);
            AppTestSupport.screenshot(main, "03-main");
        } finally {
            server.stop();
        }
    }
}
