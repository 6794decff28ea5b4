/*
 * Checks that auto-read, started from the reader's menu, switches the page view to a scroll
 * animation, takes its speed from the dialog's seek bar and scrolls on its own into the next
 * chapter until quit. Robolectric runs no frame loop, so the test calls computeScroll itself and
 * counts frames, with a bound so that a stalled scroll fails the assertions instead of looping
 * forever. Quitting from the dialog must show the exit toast and leave the page out of its
 * auto-scrolling state.
 */
package com.melronia.fsn.ui.activity.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.SeekBar;

import app.reader.ReaderConfig;
import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.widget.page.PageView;
import com.melronia.fsn.widget.page.anim.ScrollAnimation;
import com.melronia.fsn.widget.page.pageloader.PageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Auto-read from the menu scrolls the text on at the chosen speed into the next chapter, and stops. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AutoReadJobTest {
    @Test
    public void readsOnByItself() throws Exception {
        BackendServer server = AppTestSupport.startBackend();
        try {
            AppTestSupport.firstStartDone(2);
            BookRepository.getInstance().deleteAll(); // no reading record left by another test
            ReaderActivity reader = ReaderJobTest.openFromDetail("b1001").get();
            PageManager pages = ReaderJobTest.waitForText(reader);
            PageView page = reader.findViewById(R.id.read_pv_page);
            ReaderJobTest.turn(page);
            ReaderJobTest.openMenu(page);
            reader.findViewById(R.id.read_tv_auto_read).performClick();
            AppTestSupport.settle(500);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(page.animation instanceof ScrollAnimation);
            SeekBar speed = dialog.findViewById(R.id.seekBar);
            speed.setProgress(60);
            shadowOf(speed).getOnSeekBarChangeListener().onProgressChanged(speed, 60, true); // as a drag reports it
            // The speed reaches ReaderConfig through the seek bar listener, not through
            // setProgress, which is why the listener is invoked by hand above.
            assertEquals(60, ReaderConfig.getInstance().getAutoReadSpeed());
            AppTestSupport.screenshotDialog(dialog, "auto-read");

            // The chapter before scrolling starts; the loop ends as soon as the index changes, or
            // after 500 frames so that a stuck animation cannot hang the test.
            int chapter = pages.currentChapterIndex;
            int frames = 0;
            while (pages.currentChapterIndex == chapter && frames < 500) {
                page.computeScroll(); // a frame of the animation (Robolectric draws none by itself)
                frames++;
            }
            assertEquals(chapter + 1, pages.currentChapterIndex);
            // The upper bound shows that the chosen speed was applied: a much slower scroll would
            // need far more than 40 frames to leave the chapter.
            assertTrue("60 px a frame through a page", frames < 40);
            // While auto-read runs, the scroll animation has isTouchTurn set; after quitting, the
            // two must no longer hold together.
            assertTrue(page.animation.isTouchTurn);

            dialog.findViewById(R.id.tv_quit).performClick();
            AppTestSupport.settle(300);
            assertEquals("已退出自动阅读", ShadowToast.getTextOfLatestToast());
            assertFalse(page.animation instanceof ScrollAnimation && page.animation.isTouchTurn);
        } finally {
            server.stop();
        }
    }
}
