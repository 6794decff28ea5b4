/*
 * Tests settings, privacy settings, account deletion and teenager mode. Each test starts fresh as
 * BOY with a signed-in account and opens them from the mine tab of one MainActivity shared by all.
 * The confirm helper presses tv_open on the latest dialog, a step that clearing the cache, logging
 * out, deleting the account and enabling teenager mode all need. Assertions read PrefsStore keys,
 * AppConfig state, a file in the data directory, backend calls and the main tab bar. Teardown
 * resets teenager mode before ending the start, since one test changes it.
 */
package com.melronia.fsn.ui.activity;

import static com.fenvolor.bds.reader.AppTestSupport.click;
import static com.fenvolor.bds.reader.AppTestSupport.open;
import static com.fenvolor.bds.reader.AppTestSupport.openMineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.privacy.FileUtils;
import app.privacy.PrefsStore;
import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.BookTypeEnum;
import com.melronia.fsn.enums.GenderEnum;
import com.melronia.fsn.enums.TeenagersTypeEnum;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.ui.activity.teenager.TeenagersActivity;
import com.melronia.fsn.ui.fragment.bookshelf.BookShelfFragment2;
import com.melronia.fsn.widget.NavigateTabBar;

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

import java.io.File;
import java.io.FileOutputStream;

/** Settings, privacy settings, account deletion and teenager mode, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {
    private BackendServer server;
    /**
     * Built once in setUp so each test can check how the mine tab and tab bar react to changes
     * made in the settings screens.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart(GenderEnum.BOY.getValue());
        AppTestSupport.signIn(server, "13800138002");
        main = openMineTab();
    }

    @After
    public void tearDown() {
        AppConfig.getInstance().setTeenagersType(TeenagersTypeEnum.NO.getValue());
        AppTestSupport.endStart(server);
    }

    /**
     * The dialog must be showing before tv_open is pressed; the short settle lets the confirmed
     * action begin before the caller's next check.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_open).performClick();
        AppTestSupport.settle(100);
    }

    @Test
    public void settingsSwitchAutoBuyAndGenderClearTheCacheAndLogOut() throws Exception {
        SettingActivity settings = open(main, R.id.tv_setting, SettingActivity.class);
        CompoundButton autoBuy = settings.findViewById(R.id.sc_rank);
        // The switch starts checked; unchecking it must store cancel_auto_buy_chapter as true, so
        // the preference records the cancellation rather than the switch state.
        assertTrue(autoBuy.isChecked());
        autoBuy.performClick();
        assertTrue(PrefsStore.getInstance().getBoolean("cancel_auto_buy_chapter"));

        // Starting from BOY, select_gender must store GIRL as the gender.
        click(settings, R.id.select_gender);
        assertEquals(GenderEnum.GIRL.getValue(), AppConfig.getInstance().getGender());

        // Writing 4096 bytes into the data directory gives the cache a nonzero size; a new
        // SettingActivity is then built so the size is computed with the file present.
        File cached = new File(FileUtils.getDataDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // An effectively final copy for the lambdas below, since settings itself was reassigned.
        SettingActivity shown = settings;
        // The pattern needs a leading nonzero digit and a KB, MB or GB unit, so "4.0KB" passes
        // while a zero size fails.
        AppTestSupport.waitUntil(() -> ((TextView) shown.findViewById(R.id.tv_cache_size)).getText().toString().matches("[1-9][\\d.]*[KMG]B"));
        AppTestSupport.screenshot(settings, "23-settings");
        click(settings, R.id.ll_clean_cache);
        confirm();
        // Confirming must delete the planted file and then show clear_cache_complete.
        AppTestSupport.waitUntil(() -> !cached.exists());
        AppTestSupport.waitUntil(() -> shown.getString(R.string.clear_cache_complete).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_logout).getVisibility());
        // After confirming logout, the logout endpoint must be called, the user logged out, the
        // logout entry hidden and main's login button shown again.
        click(settings, R.id.tv_logout);
        confirm();
        AppTestSupport.waitUntil(() -> shown.findViewById(R.id.tv_logout).getVisibility() == View.GONE);
        assertTrue(server.calls().contains("/v1/user/auth/logout"));
        assertFalse(AppConfig.getInstance().isLoggedIn());
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.tv_login).getVisibility() == View.VISIBLE);
    }

    @Test
    public void privacyRecommendationSwitchPersists() throws Exception {
        SettingActivity settings = open(main, R.id.tv_setting, SettingActivity.class);
        SecretSetActivity secret = open(settings, R.id.tv_secret_setting, SecretSetActivity.class);
        AppTestSupport.screenshot(secret, "24-privacy-settings");
        CompoundButton recommend = secret.findViewById(R.id.sc_rank);
        assertTrue(recommend.isChecked());
        recommend.performClick();
        assertFalse(PrefsStore.getInstance().getBoolean("key_open_recommend_push", true));
        secret = Robolectric.buildActivity(SecretSetActivity.class).setup().get();
        assertFalse(((CompoundButton) secret.findViewById(R.id.sc_rank)).isChecked());
    }

    @Test
    public void deletingTheAccountWipesTheDevice() throws Exception {
        // A shelf book and a stored GIRL gender are planted so the test can show that deletion
        // wipes both: the shelf ends empty and the gender reads back as BOY.
        Book book = new Book();
        book.setId("b1001");
        book.setNovel_type(BookTypeEnum.BOOKSHELF.getValue());
        BookRepository.getInstance().saveCollBook(book);
        PrefsStore.getInstance().putInt("key_gender", GenderEnum.GIRL.getValue());

        SettingActivity settings = open(main, R.id.tv_setting, SettingActivity.class);
        LogoutActivity logout = open(settings, R.id.tv_close_account, LogoutActivity.class);
        AppTestSupport.screenshot(logout, "25-delete-account");
        // The delete button on LogoutActivity uses the same tv_close_account id as the settings
        // entry that opened it.
        click(logout, R.id.tv_close_account);
        confirm();
        AppTestSupport.waitUntil(logout::isFinishing);

        assertTrue(server.calls().contains("/v1/android/auth/real_logout"));
        assertFalse(AppConfig.getInstance().isLoggedIn());
        assertTrue(BookRepository.getInstance().doQueryBookshelf().isEmpty());
        assertEquals(GenderEnum.BOY.getValue(), AppConfig.getInstance().getGender());
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.tv_login).getVisibility() == View.VISIBLE);
    }

    @Test
    public void teenagerModeChangesTheTabsAndBack() throws Exception {
        NavigateTabBar tabs = main.findViewById(R.id.mainTabBar);
        // Four tabs normally; enabling teenager mode after the confirm must turn the button into
        // the close label and leave three tabs after a settle.
        assertEquals(4, tabs.getChildCount());
        SettingActivity settings = open(main, R.id.tv_setting, SettingActivity.class);
        TeenagersActivity teen = open(settings, R.id.ll_teenager, TeenagersActivity.class);
        click(teen, R.id.open_teenagers_mode);
        AppTestSupport.screenshotDialog(ShadowDialog.getLatestDialog(), "26-teenager-dialog");
        confirm();
        assertTrue(AppConfig.getInstance().isTeenagerMode());
        assertEquals(teen.getString(R.string.btn_close_teenagers_mode),
                ((TextView) teen.findViewById(R.id.open_teenagers_mode)).getText().toString());
        AppTestSupport.settle(300);
        assertEquals(3, tabs.getChildCount());

        // Turning the mode off needs no confirm dialog here, and the tab bar must return to four.
        click(teen, R.id.open_teenagers_mode);
        assertFalse(AppConfig.getInstance().isTeenagerMode());
        AppTestSupport.settle(300);
        assertEquals(4, tabs.getChildCount());
        // The rebuilt tabs show the bookshelf, not the home feed
        Fragment shelf = main.getSupportFragmentManager().findFragmentByTag("tab:" + BookShelfFragment2.class.getName());
        assertTrue(shelf != null && shelf.isVisible());
    }
}
