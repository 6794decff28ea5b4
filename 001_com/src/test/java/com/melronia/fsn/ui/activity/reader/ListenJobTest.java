package com.melronia.fsn.ui.activity.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import app.privacy.FileUtils;
import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.widget.page.PageView;
import com.melronia.fsn.widget.page.listen.PlaybackService;
import com.melronia.fsn.widget.page.pageloader.PageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** J13: listen speaks the page's text sentence by sentence through TextToSpeech and moves the page along, up to a locked chapter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ListenJobTest {
    @Test
    public void listensToAPage() throws Exception {
        BackendServer server = AppTestSupport.startBackend();
        try {
            AppTestSupport.firstStartDone(2);
            BookRepository.getInstance().deleteAll(); // no reading record left by another test
            // the offline voice files, as the model download leaves them
            File dir = new File(FileUtils.getTtsDirPath());
            dir.mkdirs();
            for (String name : new String[]{"text", "female", "male", "duxy", "duyy"}) {
                new FileOutputStream(new File(dir, "bd_etts_" + name + ".dat")).close();
            }
            // the bound service, as Android hands it to the reader
            PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
            Intent bind = new Intent(RuntimeEnvironment.getApplication(), PlaybackService.class);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    bind, bind.getComponent(), service.onBind(bind));

            ReaderActivity reader = ReaderJobTest.openFromDetail("b1001").get();
            PageManager pages = ReaderJobTest.waitForText(reader);
            PageView page = reader.findViewById(R.id.read_pv_page);
            ReaderJobTest.turn(page);
            ReaderJobTest.tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
            AppTestSupport.settle(500);
            reader.findViewById(R.id.btn_listen).performClick();
            AppTestSupport.waitUntil(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
            ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
            tts.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the device's engine has started
            // Robolectric's engine finishes each text at once, so the reading runs on by itself
            for (int i = 0; i < 10; i++) {
                AppTestSupport.settle(200);
            }
            List<String> spoken = tts.getSpokenTextList();
            assertTrue(spoken.get(0).startsWith(pages.chapters.get(1).getName()));
            assertTrue(spoken.get(0).contains("龙城的烽火台已经二十年没有点过火了。"));
            int next = -1;
            for (int i = 1; i < spoken.size() && next < 0; i++) {
                if (spoken.get(i).startsWith(pages.chapters.get(2).getName())) {
                    next = i;
                }
            }
            assertTrue("chapter 1 sentence by sentence, then chapter 2", next > 1);
            // chapter 3 is locked for a guest: listening goes no further than its notice
            assertEquals("本章为付费章节，解锁后才能听书", spoken.get(spoken.size() - 1).trim());
            assertEquals(3, pages.currentChapterIndex);
        } finally {
            server.stop();
        }
    }
}
