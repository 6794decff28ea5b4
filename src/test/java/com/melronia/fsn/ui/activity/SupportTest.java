/*
 * Tests help and feedback, online service, about and agreements, and app update, each with a
 * freshly started backend ended in teardown. Screens are reached from the mine tab through open,
 * which clicks a view id and returns the activity it starts. Feedback is checked through
 * server.feedback(), the entries the backend received. The about test fetches each agreement URL
 * from the server over HTTP. The update test publishes a release and caches the global config
 * before MainActivity starts, then runs the download through FileDownloader's service until an
 * install intent appears.
 */
package com.melronia.fsn.ui.activity;

import static com.fenvolor.bds.reader.AppTestSupport.click;
import static com.fenvolor.bds.reader.AppTestSupport.open;
import static com.fenvolor.bds.reader.AppTestSupport.openMineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.privacy.AppServiceProvider;
import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.ui.dialog.VersionUpdateDialog;
import com.liulishuo.filedownloader.services.FileDownloadService;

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

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** Help and feedback, online service, about and agreements, app update. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SupportTest {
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
    public void helpShowsTheFaqAndFeedbackIsSentUnlessEmpty() throws Exception {
        MainActivity main = openMineTab();
        HelperActivity2 help = open(main, R.id.tv_feedback, HelperActivity2.class);
        RecyclerView faq = help.findViewById(R.id.rv);
        // The FAQ list fills asynchronously, so the test waits for an adapter holding at least one
        // item.
        AppTestSupport.waitUntil(() -> faq.getAdapter() != null && faq.getAdapter().getItemCount() > 0);
        AppTestSupport.settle(300);
        assertTrue(server.calls().contains("/v1/android/resource/question_answer"));
        AppTestSupport.screenshot(help, "32-help");

        FeedbackActivity feedback = open(help, R.id.tv_to_feedback, FeedbackActivity.class);
        click(feedback, R.id.btn_submit);
        // An empty submission must be refused with content_empty and reach no backend, so the
        // received list stays empty.
        assertEquals(feedback.getString(R.string.content_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedback().isEmpty());

        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("第三章打不开");
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("13800138004");
        AppTestSupport.screenshot(feedback, "33-feedback");
        click(feedback, R.id.btn_submit);
        AppTestSupport.waitUntil(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.thanks_feedback), ShadowToast.getTextOfLatestToast());
        // Exactly one entry must arrive, holding the typed content and contact and, beyond them,
        // urgent set to true.
        List<Map<String, Object>> sent = server.feedback();
        assertEquals(1, sent.size());
        assertEquals("第三章打不开", sent.get(0).get("content"));
        assertEquals("13800138004", sent.get(0).get("contact"));
        assertEquals(true, sent.get(0).get("urgent"));
    }

    @Test
    public void onlineServiceCopiesItsKeyword() throws Exception {
        OnlineServiceActivity service = open(openMineTab(), R.id.tv_online_service, OnlineServiceActivity.class);
        AppTestSupport.screenshot(service, "34-online-service");
        click(service, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying must put online_service_key on the clipboard before the toast is checked.
        assertEquals(service.getString(R.string.online_service_key),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersionAndOpensEachAgreement() throws Exception {
        AboutUsActivity about = open(openMineTab(), R.id.tv_about_us, AboutUsActivity.class);
        assertEquals("版本号 1.0", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
        AppTestSupport.screenshot(about, "35-about");
        // Each row holds a view id name, the expected page title and the endpoint path;
        // getIdentifier turns the name into an id at runtime.
        String[][] pages = {{"tv_privacy", "用户协议", "/v1/client/h5/android/user_privacy"},
                {"tv_privacy_policy", "隐私政策", "/v1/client/h5/android/privacy_policy"}};
        for (String[] page : pages) {
            int id = about.getResources().getIdentifier(page[0], "id", about.getPackageName());
            WebViewActivity web = open(about, id, WebViewActivity.class);
            assertEquals(page[1], ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
            String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
            // The URL must be the server address followed by the path without its leading slash
            // and then a query, so server.address() is expected to end in a slash.
            assertTrue(url, url.startsWith(server.address() + page[2].substring(1) + "?"));
            // Spaces are replaced with %20 because java.net.URL does not encode them; the fetched
            // page must contain the same title.
            try (InputStream in = new URL(url.replace(" ", "%20")).openStream()) {
                String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(html.contains(page[1]));
            }
        }
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        server.publishRelease("修复了已知问题", false, "apk bytes".getBytes(StandardCharsets.UTF_8));
        // The release is published and the global config cached before MainActivity is built, so
        // startup finds the update and shows VersionUpdateDialog.
        AppServiceProvider.getAppService().getGlobalConfig(new BaseReq()).blockingFirst().getData().cacheConfig();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("修复了已知问题", ((TextView) update.findViewById(R.id.tv_update_log)).getText().toString());
        AppTestSupport.settle(300);
        AppTestSupport.screenshotDialog(update, "36-version-update");
        // Android binds FileDownloader's download service for the app; here the test hands it over.
        Intent bind = new Intent(main, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind)
                .create().get().onBind(bind);
        // Registering the binder makes a bindService call for that component receive it, so the
        // download can run in the test process.
        shadowOf(main.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(), binder);
        update.findViewById(R.id.tv_once_update).performClick();
        Intent[] install = new Intent[1];
        // The download is asynchronous; the one-element array lets the lambda keep the intent it
        // found, since a lambda cannot assign a local variable.
        AppTestSupport.waitUntil(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
        // The install intent must be a view action with the APK MIME type and a content URI under
        // the app's file provider that can actually be opened.
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.fenvolor.manyue.reader.fileprovider", install[0].getData().getAuthority());
        assertNotNull(main.getContentResolver().openInputStream(install[0].getData()));
    }
}
