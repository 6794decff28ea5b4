/*
 * Checks the reader's download menu from end to end. A signed-in user downloads the chapters after
 * the current one; the backend is then stopped and those chapters still open, and a request for
 * the whole book sends the user to recharge. Robolectric does not bind services by itself, so
 * DownloadService is built by hand and its binder registered for the intent the reader binds with.
 * Request counts taken before and after the tap show that the partial download made exactly one
 * chapter_contents call. The finally block clears the signed-in user and stops the server, so
 * neither carries into other tests.
 */
package com.melronia.fsn.ui.activity.reader;

import static com.melronia.fsn.ui.activity.reader.ReaderJobTest.field;
import static com.melronia.fsn.ui.activity.reader.ReaderJobTest.openFromDetail;
import static com.melronia.fsn.ui.activity.reader.ReaderJobTest.openMenu;
import static com.melronia.fsn.ui.activity.reader.ReaderJobTest.turn;
import static com.melronia.fsn.ui.activity.reader.ReaderJobTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import app.privacy.FileUtils;

import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.Chapter;
import com.melronia.fsn.ui.activity.recharge.RechargeActivity;
import com.melronia.fsn.ui.service.DownloadService;
import com.melronia.fsn.widget.page.PageView;
import com.melronia.fsn.widget.page.pageloader.PageManager;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The reader's download fetches the chapters after the one read, for reading offline. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadJobTest {
    /** The menu's download stores the chapters after the one read; they then open with the backend stopped. */
    @Test
    public void downloadsChaptersForOffline() throws Exception {
        BackendServer server = AppTestSupport.startBackend();
        try {
            AppTestSupport.firstStartDone(2);
            AppTestSupport.signIn(server, "13800138011");
            // the bound service, as Android hands it to the reader
            DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
            Intent bind = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class);
            // Registers the service's binder for this intent, so a later bindService from the
            // reader gets it back through the shadow application.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    bind, bind.getComponent(), service.onBind(bind));
            ReaderActivity reader = openFromDetail("b1001").get();
            PageManager pages = waitForText(reader);
            PageView page = reader.findViewById(R.id.read_pv_page);
            // Chapter files are stored under the book's data directory, keyed by the id taken from
            // the reader's private book field.
            File dir = new File(FileUtils.getDataPath(((Book) field(reader, "book")).getId()));
            Chapter last = pages.chapters.get(pages.chapters.size() - 1);
            // The last chapter is not on disk before the download, so its presence afterwards
            // proves that the download wrote it.
            assertFalse(new File(dir, last.getPath()).exists());

            openMenu(page);
            reader.findViewById(R.id.tv_download).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            AppTestSupport.settle(300);
            AppTestSupport.screenshotDialog(dialog, "download");
            // Opening the book may already have requested chapter contents, so the count is taken
            // just before the tap.
            int fetched = Collections.frequency(server.calls(), "/v1/book/chapter_contents");
            dialog.findViewById(R.id.btn_download_part).performClick();
            AppTestSupport.waitUntil(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
            // One more call in all: the chapters arrive in a single batched request, not one
            // request per chapter.
            assertEquals(fetched + 1, Collections.frequency(server.calls(), "/v1/book/chapter_contents"));
            for (Chapter chapter : pages.chapters.subList(1, pages.chapters.size())) { // after the cover
                assertTrue(chapter.getName(), new File(dir, chapter.getPath()).exists());
            }

            // offline: the downloaded chapters read from the files
            server.stop();
            // With the server stopped, reaching chapter index 3 is possible only if that chapter's
            // text is read from the stored files.
            while (pages.currentChapterIndex < 3) {
                turn(page);
            }
            assertEquals(pages.chapters.get(3).getName(), pages.currentPage.title);
            // More than two lines means body text was laid out on the page, not just a title line.
            assertTrue(pages.currentPage.lines.size() > 2);

            // the whole book is a VIP right: a signed-in non-VIP user is sent to recharge
            reader.findViewById(R.id.tv_download).performClick();
            // The download dialog is shown again, and this time its whole-book button is tapped;
            // the expected result is a started RechargeActivity instead of a download.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_download_all).performClick();
            assertEquals(RechargeActivity.class.getName(),
                    AppTestSupport.nextStarted(reader).getComponent().getClassName());
        } finally {
            // Clears the user set by signIn so that later tests start signed out.
            AppConfig.getInstance().clearUserInfo();
            server.stop();
        }
    }
}
