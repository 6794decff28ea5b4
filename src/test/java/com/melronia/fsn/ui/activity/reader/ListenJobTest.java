/*
 * Tests the reader's listen mode against Robolectric's TextToSpeech shadow. The first test starts
 * without a voice model, so the source dialog downloads and unpacks it from the backend before any
 * speech; because the shadow engine completes each utterance at once, reading runs through the
 * chapters until the locked chapter's notice. The second test lays down empty model files so
 * speech starts directly, then swaps in SlowEngine so the test decides when each utterance ends.
 * It drives the control dialog through previous, pause, resume, a speed change and a sleep timer
 * timed by an RxJava TestScheduler. openReader prepares the state both tests share: an empty
 * bookshelf database, the cached global config, the model files and the hand-bound services.
 */
package com.melronia.fsn.ui.activity.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import androidx.recyclerview.widget.RecyclerView;

import app.privacy.AppServiceProvider;
import app.privacy.FileUtils;
import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.ui.dialog.ListenSourceDialog;
import com.melronia.fsn.widget.page.PageView;
import com.melronia.fsn.widget.page.listen.PlaybackService;
import com.melronia.fsn.widget.page.pageloader.PageManager;
import com.velnodex.reader.i.ui.ListenSettingDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Listen speaks the page's text sentence by sentence through TextToSpeech and moves the page
 * along, up to a locked chapter; the listen controls pause, resume, change the speed and stop at
 * the sleep timer's end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ListenJobTest {
    @Test
    public void listensToAPage() throws Exception {
        BackendServer server = AppTestSupport.startBackend();
        try {
            // false: every model file is deleted, which is what makes the listen button open the
            // source dialog instead of speaking.
            ReaderActivity reader = openReader(false);
            PageManager pages = ReaderJobTest.waitForText(reader);
            clickListen(reader);
            // no voice model yet: the dialog downloads it from the config's address and unpacks it
            Dialog source = ShadowDialog.getLatestDialog();
            assertTrue(source instanceof ListenSourceDialog);
            AppTestSupport.screenshotDialog(source, "50-listen-source");
            source.findViewById(R.id.tv_download).performClick();
            // The engine is created only once the model is in place, so its appearance marks the
            // end of the download and unpacking.
            AppTestSupport.waitUntil(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
            // The archive was fetched from the backend and removed after unpacking, so only the
            // extracted files remain on disk.
            assertTrue(server.calls().contains("/v1/static/tts/baidu_tts.7z"));
            assertFalse(new File(FileUtils.getTtsArchivePath()).exists());
            // The unpacked model file must match the backend's data file exactly.
            assertEquals(Files.readString(new File("stubs/server/data/tts/bd_etts_female.dat").toPath()),
                    Files.readString(new File(FileUtils.getTtsDirPath(), "bd_etts_female.dat").toPath()));

            ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
            tts.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the device's engine has started
            // Robolectric's engine finishes each text at once, so the reading runs on by itself
            for (int i = 0; i < 10; i++) {
                AppTestSupport.settle(200);
            }
            // Every text handed to the engine, in the order it was queued.
            List<String> spoken = tts.getSpokenTextList();
            // Chapter index 0 is the cover, so the first utterance is chapter 1's title followed
            // by its opening sentence.
            assertTrue(spoken.get(0).startsWith(pages.chapters.get(1).getName()));
            assertTrue(spoken.get(0).contains("龙城的烽火台已经二十年没有点过火了。"));
            // Finds the first utterance that begins with chapter 2's title; the search starts at
            // index 1 and stops at the first match.
            int next = -1;
            for (int i = 1; i < spoken.size() && next < 0; i++) {
                if (spoken.get(i).startsWith(pages.chapters.get(2).getName())) {
                    next = i;
                }
            }
            // An index above 1 means chapter 1 took more than one utterance, which shows that it
            // was spoken sentence by sentence.
            assertTrue("chapter 1 sentence by sentence, then chapter 2", next > 1);
            // chapter 3 is locked for a guest: listening goes no further than its notice
            assertEquals("本章为付费章节，解锁后才能听书", spoken.get(spoken.size() - 1).trim());
            // The page moved along with the speech and stopped at chapter 3, the locked chapter.
            assertEquals(3, pages.currentChapterIndex);
        } finally {
            server.stop();
        }
    }

    @Test
    public void theControlsPauseResumeChangeTheSpeedAndTheTimerStops() throws Exception {
        BackendServer server = AppTestSupport.startBackend();
        try {
            // true: empty model files are present, so listening skips the source dialog and starts
            // the engine at once.
            ReaderActivity reader = openReader(true);
            ReaderJobTest.waitForText(reader);
            clickListen(reader);
            AppTestSupport.waitUntil(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
            TextToSpeech device = ShadowTextToSpeech.getLastTextToSpeechInstance();
            ShadowTextToSpeech tts = shadowOf(device);
            tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
            // SlowEngine captures the listener the app registered on the shadow, then replaces it
            // on the engine, so from here on the app hears only the ends that the test releases.
            SlowEngine engine = new SlowEngine(tts);
            device.setOnUtteranceProgressListener(engine);
            AppTestSupport.settle(500);
            // Copied so that the page's sentences stay fixed while later speech is added to the
            // shadow's list.
            List<String> page = new ArrayList<>(tts.getSpokenTextList()); // the page's sentences
            assertTrue(page.size() > 2);
            Dialog controls = ShadowDialog.getLatestDialog();
            assertTrue(controls instanceof ListenSettingDialog);
            AppTestSupport.screenshotDialog(controls, "51-listen-controls");
            // at chapter 1 there is no chapter to go back to: the previous button says so
            controls.findViewById(R.id.iv_previous).performClick();
            assertEquals("已经是第一章了", ShadowToast.getTextOfLatestToast());

            // One sentence ends before the pause; the ends released after the pause must not make
            // the app queue more speech.
            engine.finish(1);
            controls.findViewById(R.id.iv_play).performClick(); // pause
            engine.finish(page.size());
            AppTestSupport.settle(500);
            // Nothing new was queued while paused, so the count is still exactly the page's
            // sentences.
            assertEquals(page.size(), tts.getSpokenTextList().size());
            controls.findViewById(R.id.iv_play).performClick(); // resume: from the second sentence
            AppTestSupport.settle(300);
            // The first sentence had ended before the pause, so resuming queues the page again
            // from the second sentence.
            assertEquals(page.subList(1, page.size()), spokenSince(tts, page.size()));

            int before = tts.getSpokenTextList().size();
            clickRow(controls, R.id.recy_speed, 3); // 1.5X
            // The rate the app set is read from TextToSpeech's private mParams bundle; row 3 must
            // give 130.
            Bundle params = ReflectionHelpers.getField(device, "mParams");
            assertEquals(130, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
            // The speed change queues the unfinished sentences again from the second one, so the
            // same tail follows the earlier count.
            assertEquals(page.subList(1, page.size()), spokenSince(tts, before));

            // Timers created from here on use a clock the test advances by hand; the handler is
            // reset once the timer is set, so later Rx work uses the real scheduler again.
            TestScheduler clock = new TestScheduler();
            RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
            clickRow(controls, R.id.recy_timmer, 1); // 15 minutes
            clickRow(controls, R.id.recy_timmer, 0); // none: that timer is off, the reading goes on
            // The full 15 minutes pass with the first timer turned off; the later isListening
            // check shows that this timer did not stop the reading.
            clock.advanceTimeBy(15, TimeUnit.MINUTES);
            clickRow(controls, R.id.recy_timmer, 1);
            RxJavaPlugins.setComputationSchedulerHandler(null);
            // One second short of the 15 minutes since the second timer was set, so the timer has
            // not fired yet.
            clock.advanceTimeBy(15 * 60 - 1, TimeUnit.SECONDS);
            before = tts.getSpokenTextList().size();
            engine.finish(page.size()); // the page ends before the time: the next one is read
            for (int i = 0; i < 5; i++) {
                AppTestSupport.settle(200);
            }
            assertTrue(tts.getSpokenTextList().size() > before);
            before = tts.getSpokenTextList().size();
            PageView view = reader.findViewById(R.id.read_pv_page);
            assertTrue(view.isListening());
            // The last second ends the timer: listening stops and the engine is shut down.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            AppTestSupport.settle(300);
            assertFalse(view.isListening());
            assertTrue(tts.isShutdown());
            // After shutdown, SlowEngine drops its pending ids, so releasing ends reaches the app
            // with nothing and no further text is spoken.
            engine.finish(100);
            for (int i = 0; i < 5; i++) {
                AppTestSupport.settle(200);
            }
            assertEquals(before, tts.getSpokenTextList().size());
        } finally {
            // Reset here as well, for the case where an assertion failed before the reset in the
            // test body.
            RxJavaPlugins.setComputationSchedulerHandler(null);
            server.stop();
        }
    }

    /**
     * The reader of b1001's first book of the same kind, turned to chapter 1, with the playback
     * and (without the voice model) the download services bound as Android would bind them.
     */
    private static ReaderActivity openReader(boolean withModel) throws Exception {
        // Runs before any activity is built, so the reader starts from a known first-start state
        // and an empty record of books.
        AppTestSupport.firstStartDone(2);
        BookRepository.getInstance().deleteAll(); // no reading record left by another test
        // Fetches the global config through the app service, blocking, and caches it, so the
        // listen dialog can read the model's download address from it.
        AppServiceProvider.getAppService().getGlobalConfig(new BaseReq()).blockingFirst().getData().cacheConfig();
        File dir = new File(FileUtils.getTtsDirPath());
        dir.mkdirs();
        // All five model files are deleted; with withModel they are created again empty, which is
        // enough for the reader to treat the model as present.
        for (String name : new String[]{"text", "female", "male", "duxy", "duyy"}) {
            File file = new File(dir, "bd_etts_" + name + ".dat");
            file.delete();
            if (withModel) {
                new FileOutputStream(file).close();
            }
        }
        // The playback service is bound with the binder from onBind(null); the downloader's
        // separate-process service is bound with its own intent below.
        bind(new Intent(RuntimeEnvironment.getApplication(), PlaybackService.class),
                Robolectric.buildService(PlaybackService.class).create().get().onBind(null));
        Intent download = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        bind(download, Robolectric.buildService(FileDownloadService.SeparateProcessService.class, download)
                .create().get().onBind(download));
        // The services must be registered before the reader is opened, because the shadow returns
        // only binders that are already registered when the reader binds.
        return ReaderJobTest.openFromDetail("b1001").get();
    }

    /**
     * Registers binder as the one bindService returns for the component of intent.
     */
    private static void bind(Intent intent, IBinder binder) {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.getComponent(), binder);
    }

    /** Turns to the next page, opens the menu and taps its listen button. */
    private static void clickListen(ReaderActivity reader) {
        // The page is turned before the menu opens, so listening begins past the cover page.
        PageView page = reader.findViewById(R.id.read_pv_page);
        ReaderJobTest.turn(page);
        ReaderJobTest.openMenu(page);
        reader.findViewById(R.id.btn_listen).performClick();
        AppTestSupport.settle(300);
    }

    /**
     * Clicks the row at index row among the RecyclerView's laid-out children, so that row must
     * already be on screen; it then settles so the click's work can run.
     */
    private static void clickRow(Dialog dialog, int list, int row) {
        RecyclerView rows = dialog.findViewById(list);
        rows.getChildAt(row).performClick();
        AppTestSupport.settle(300);
    }

    /**
     * Returns the texts queued from index from to the end, used to compare what was spoken after a
     * given point.
     */
    private static List<String> spokenSince(ShadowTextToSpeech tts, int from) {
        List<String> spoken = tts.getSpokenTextList();
        return spoken.subList(from, spoken.size());
    }

    /**
     * A device engine that takes its time: a text ends when the test says so, and texts that
     * were stopped never end, as on a device. Robolectric's own at-once ends are dropped.
     */
    private static final class SlowEngine extends UtteranceProgressListener {
        /**
         * The shadow whose stopped and shut-down state decides whether pending ends can still be
         * released.
         */
        private final ShadowTextToSpeech tts;
        /**
         * The app's own listener, taken from the shadow at construction; every start and released
         * end is forwarded to it.
         */
        private final UtteranceProgressListener app;
        /**
         * Ids that have started and not yet been released, oldest first.
         */
        private final List<String> speaking = new ArrayList<>();

        SlowEngine(ShadowTextToSpeech tts) {
            this.tts = tts;
            this.app = tts.getUtteranceProgressListener();
        }

        /**
         * A start is forwarded only for an id that is not already pending, so a repeated start
         * reaches the app once.
         */
        @Override
        public void onStart(String id) {
            if (!speaking.contains(id)) {
                speaking.add(id);
                app.onStart(id);
            }
        }

        /**
         * Robolectric's immediate completions are swallowed here; ends reach the app only through
         * finish.
         */
        @Override
        public void onDone(String id) {
        }

        /**
         * Errors are dropped as well, so only the test decides how an utterance ends.
         */
        @Override
        public void onError(String id) {
        }

        /**
         * Releases up to count pending ends in start order. If the engine was stopped or shut
         * down, the pending ids are cleared first, because a stopped utterance never completes;
         * for example, finish(100) after shutdown releases nothing.
         */
        void finish(int count) {
            if (tts.isStopped() || tts.isShutdown()) {
                speaking.clear();
            }
            for (int i = 0; i < count && !speaking.isEmpty(); i++) {
                app.onDone(speaking.remove(0));
            }
        }
    }
}
