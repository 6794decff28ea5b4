/*
 * Tests login against a backend started fresh for each test and ended in teardown. The SMS path
 * obtains its code from the server log, whose newest line must be an SMS to the test number ending
 * in the code. The one-key path depends on a saved number in PrefsStore, which makes
 * LoginActivity.start open LoginMethodActivity; when the backend refuses that login, the user
 * falls back to SMS. The refusal test checks toasts for an empty or malformed number, an unticked
 * policy box and a wrong code. Success is judged by AppConfig's login state and token, the stored
 * mobile number and the mine tab hiding its login button.
 */
package com.melronia.fsn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.fenvolor.bds.reader.AppTestSupport.click;
import static com.fenvolor.bds.reader.AppTestSupport.nextStarted;
import static com.fenvolor.bds.reader.AppTestSupport.openMineTab;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.privacy.PrefsStore;
import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** SMS login from the mine tab; the one-key path falling back to SMS; the refusals. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginTest {
    /**
     * An 11-digit test number; lastCode's prefix check and the masked "138****8000" expected in
     * the one-key test both depend on it.
     */
    private static final String MOBILE = "13800138000";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart(1);
    }

    @After
    public void tearDown() {
        AppTestSupport.endStart(server);
    }

    /**
     * Takes the newest log line, requires it to be an SMS to MOBILE and returns the text after its
     * last space, so a line ending in " 4821" yields "4821"; an empty log throws at get(-1) before
     * the assertion runs.
     */
    private String lastCode() {
        List<String> log = server.log();
        String line = log.get(log.size() - 1);
        assertTrue(line, line.startsWith("SMS to " + MOBILE));
        return line.substring(line.lastIndexOf(' ') + 1);
    }

    @Test
    public void smsLoginFromTheMineTab() throws Exception {
        MainActivity main = openMineTab();
        click(main, R.id.tv_login);
        Intent intent = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(MOBILE);
        click(login, R.id.tv_count_down);
        AppTestSupport.waitUntil(() -> server.log().stream().anyMatch(l -> l.startsWith("SMS to " + MOBILE)));
        // After the SMS line appears, one settled second of the countdown must leave the label at
        // "59s".
        AppTestSupport.settle(1000);
        assertEquals("59s", ((TextView) login.findViewById(R.id.tv_count_down)).getText().toString());
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(lastCode());
        click(login, R.id.checkbox_policy);
        // With number and code filled, ticking the policy box must enable the login button.
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
        AppTestSupport.screenshot(login, "20-login");
        click(login, R.id.tv_login);
        // The login activity finishing marks a completed login; the stored-state checks below
        // depend on it.
        AppTestSupport.waitUntil(login::isFinishing);

        assertTrue(AppConfig.getInstance().isLoggedIn());
        assertFalse(AppConfig.getInstance().getToken().isEmpty());
        assertEquals(MOBILE, PrefsStore.getInstance().getString("key_mobile_phone", null));
        // The mine tab updates asynchronously after login, so the test waits for the login button
        // to hide before checking nick and ID.
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.tv_login).getVisibility() != View.VISIBLE);
        assertEquals(AppConfig.getInstance().getUser().getNick(),
                ((TextView) main.findViewById(R.id.tv_user_nick)).getText().toString());
        assertEquals("ID:" + AppConfig.getInstance().getUserId(),
                ((TextView) main.findViewById(R.id.tv_id)).getText().toString());
        AppTestSupport.screenshot(main, "21-mine-logged-in");
    }

    @Test
    public void oneKeyLoginFailsAndFallsBackToSms() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.settle(500);
        // With no saved one-key number, start opens LoginActivity; after one is saved under
        // one_key_login_mobile_phone, the same call opens LoginMethodActivity instead.
        LoginActivity.start(main);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        PrefsStore.getInstance().putString("one_key_login_mobile_phone", MOBILE);
        LoginActivity.start(main);
        Intent intent = nextStarted(main);
        assertEquals(LoginMethodActivity.class.getName(), intent.getComponent().getClassName());
        LoginMethodActivity method = Robolectric.buildActivity(LoginMethodActivity.class, intent).setup().get();
        // The number is shown masked, keeping the first three and last four digits: 13800138000
        // becomes 138****8000.
        assertEquals("138****8000", ((TextView) method.findViewById(R.id.tv_phone)).getText().toString());
        click(method, R.id.checkbox_policy);
        click(method, R.id.tv_one_key_login);
        // The request to login_uni must be made, the refusal toast must appear, and the user must
        // stay logged out.
        AppTestSupport.waitUntil(() -> server.calls().contains("/v1/user/auth/login_uni"));
        AppTestSupport.waitUntil(() -> "本机号码一键登录不可用，请使用验证码登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppConfig.getInstance().isLoggedIn());
        click(method, R.id.tv_other_login);
        // Choosing another method opens LoginActivity and finishes the method screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(method).getComponent().getClassName());
        assertTrue(method.isFinishing());

        // With no saved number the carrier lookup fails, and its loading dialog goes away
        PrefsStore.getInstance().remove("one_key_login_mobile_phone");
        Robolectric.buildActivity(LoginMethodActivity.class, intent).setup();
        AppTestSupport.settle(500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyNumberAndWrongCodeAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_count_down);
        // An empty number yields hint_phone and the five-digit "12345" yields hint_phone_wrongful;
        // neither sends an SMS, so the server log stays empty.
        assertEquals(login.getString(R.string.hint_phone), ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_phone)).setText("12345");
        click(login, R.id.tv_count_down);
        assertEquals(login.getString(R.string.hint_phone_wrongful), ShadowToast.getTextOfLatestToast());
        assertTrue(server.log().isEmpty());

        ((EditText) login.findViewById(R.id.et_phone)).setText(MOBILE);
        click(login, R.id.tv_count_down);
        AppTestSupport.waitUntil(() -> !server.log().isEmpty());
        // Picks a code sure to differ from the one sent: "0000", unless that was the sent code,
        // then "1111".
        String wrong = lastCode().equals("0000") ? "1111" : "0000";
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(wrong);
        click(login, R.id.tv_login);
        // The first press is refused because the policy box is unticked, before the code is
        // checked; once ticked, the wrong code yields the server's error toast and the activity
        // stays open.
        assertEquals(login.getString(R.string.notice_text_policy), ShadowToast.getTextOfLatestToast());
        click(login, R.id.checkbox_policy);
        click(login, R.id.tv_login);
        AppTestSupport.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(AppConfig.getInstance().isLoggedIn());
    }
}
