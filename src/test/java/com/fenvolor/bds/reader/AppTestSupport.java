/*
 * Static helpers only. Setup helpers write the shared preferences and AppConfig that the app
 * reads. waitUntil and settle drive time by stepping the main looper and sleeping briefly. The
 * view helpers walk hierarchies depth-first in child order. The usual order is startBackend then
 * firstStartDone (freshStart does both and signs out), optionally signIn, and server.stop or
 * endStart last.
 */
package com.fenvolor.bds.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.privacy.AppServiceProvider;
import app.privacy.PrefsStore;
import backend.BackendServer;

import com.melronia.fsn.app.AppConfig;
import com.velnodex.base.config.AppGlobals;
import com.melronia.fsn.mvp.model.entity.User;
import com.melronia.fsn.mvp.model.remote.req.SmsReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the screen tests share: the backend stand-in in-process with the app pointed at it, a
 * finished first start (consent and gender), a signed-in user, a way to let the app's threads
 * and main looper run, and screenshots.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts the backend stand-in on a free port and points the app at it. */
    public static BackendServer startBackend() throws IOException {
        // Port 0 lets the system choose a free port, and address() reports the one actually bound,
        // so tests never clash over a fixed port.
        BackendServer server = BackendServer.start(0);
        // This is the key DomainManagerTest shows taking precedence over the built-in address, so
        // later requests go to this server.
        PrefsStore.getInstance().putString("i_api_use_addrs", server.address());
        return server;
    }

    /** What a first start leaves: the policy accepted and a reading gender chosen. */
    public static void firstStartDone(int gender) {
        // The cast below requires the application context to be a GlobalApplication; any other
        // application class fails there.
        PrefsStore.getInstance().putInt("key_gender", gender);
        ((GlobalApplication) AppGlobals.getAppContext()).setPrivacyAgreed(true);
    }

    /** Signs a phone number in through the app's own login calls, with the code the backend sent. */
    public static User signIn(BackendServer server, String mobile) {
        // blockingFirst waits for the reply, so the server's log is read only after the request
        // has completed.
        AppServiceProvider.getAppService().sendLoginSms(new SmsReq(mobile)).blockingFirst();
        List<String> log = server.log();
        String line = log.get(log.size() - 1);
        // The code is the text after the last space of the newest log line; a line ending in "
        // 4821" gives 4821. An empty log makes get(-1) throw.
        String code = line.substring(line.lastIndexOf(' ') + 1);
        BaseResp<User> resp = AppServiceProvider.getAppService().login(new SmsReq(mobile, code)).blockingFirst();
        User user = resp.getData();
        // Stores the user and its full access token in AppConfig; a response without data or token
        // throws a NullPointerException here.
        AppConfig.getInstance().setUser(user);
        AppConfig.getInstance().setAccessToken(user.getToken().getFullAccessToken());
        return user;
    }

    /** Lets the app's threads and the main looper run until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        // The limit is 20 seconds of wall-clock time. Each round advances the looper 100 ms and
        // sleeps 20 ms.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            settle(100);
        }
    }

    /** Runs the main looper's work due in the next milliseconds, giving other threads a moment. */
    public static void settle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs tasks that fall due,
        // delayed posts included; this looper time is simulated, not real.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            // The real sleep gives background threads, such as network replies, time to deliver
            // before the next check.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Writes the activity's window to target/screens/<name>.png (needs GraphicsMode NATIVE). */
    public static void screenshot(Activity activity, String name) throws IOException {
        screenshot(activity.getWindow().getDecorView(), name);
    }

    /** Writes the dialog's window to target/screens/<name>.png (needs GraphicsMode NATIVE). */
    public static void screenshotDialog(Dialog dialog, String name) throws IOException {
        screenshot(dialog.getWindow().getDecorView(), name);
    }

    private static void screenshot(View root, String name) throws IOException {
        // Uses the root's laid-out size. Before layout that size is zero, and createBitmap throws
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. The result of mkdirs is ignored, so a
        // failure only shows when the stream opens.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // ---- search

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent nextStarted(Activity activity) {
        // A one-element array lets the lambda store the intent it found, since captured locals
        // must be effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so consecutive calls give
        // successive starts rather than the same one.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The texts of the shown text views under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // isShown needs the view and all its ancestors visible and attached, so hidden texts are
        // skipped. Button and other TextView subclasses count too.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The first shown text view under the view that reads the text, or null. */
    public static View withText(View view, String text) {
        // contentEquals compares characters only, so styled or spannable text still matches; the
        // first hit in depth-first order wins.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- account-support: a fresh start, the mine tab, clicks and the next screen

    /** The backend and a finished first start, with no user signed in and no screen open. */
    public static BackendServer freshStart(int gender) throws IOException {
        // The address is stored before anything else reads it. Then any user and cached data left
        // by an earlier test are dropped.
        BackendServer server = startBackend();
        firstStartDone(gender);
        AppConfig.getInstance().clearUserInfo();
        app.core.integration.CacheService.getInstance().clearAll();
        return server;
    }

    /** Signs out on this device and stops the backend. */
    public static void endStart(BackendServer server) {
        AppConfig.getInstance().clearUserInfo();
        server.stop();
    }

    /** MainActivity with its last tab, the mine tab, shown. */
    public static com.melronia.fsn.ui.activity.MainActivity openMineTab() {
        // setup drives create, start and resume and makes the window visible, so the tab bar
        // exists before it is searched.
        com.melronia.fsn.ui.activity.MainActivity main =
                org.robolectric.Robolectric.buildActivity(com.melronia.fsn.ui.activity.MainActivity.class).setup().get();
        android.view.ViewGroup tabs = main.findViewById(com.fenvolor.manyue.reader.R.id.mainTabBar);
        // The last child of mainTabBar is taken to be the mine tab, and the half-second settle
        // gives its content looper time.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        settle(500);
        return main;
    }

    /** Clicks the view and lets the main looper run, as ButterKnife takes one click per frame. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle(100);
    }

    /** Clicks the entry, checks that it starts the screen, and builds that screen. */
    public static <T extends Activity> T open(Activity from, int entry, Class<T> screen) {
        click(from, entry);
        android.content.Intent intent = nextStarted(from);
        // Compares class names, so a wrong screen fails here before it is built.
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built with the very intent that was started, so its extras reach the new screen.
        return org.robolectric.Robolectric.buildActivity(screen, intent).setup().get();
    }

    // ---- shelf-store: the main screen's tabs

    /** Taps MainActivity's bottom tab with this title. */
    public static void clickTab(Activity main, String title) {
        android.view.ViewGroup bar = main.findViewById(com.fenvolor.manyue.reader.R.id.mainTabBar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Each tab must be a ViewGroup whose second child is its title TextView; any other
            // structure fails the casts.
            android.view.ViewGroup tab = (android.view.ViewGroup) bar.getChildAt(i);
            if (title.equals(((android.widget.TextView) tab.getChildAt(1)).getText().toString())) {
                tab.performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }
}
