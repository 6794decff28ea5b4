/*
 * Opens a book, turns to the first chapter page and opens the reader menu, then changes the
 * settings one at a time. Each change is checked against ReaderConfig, the window attributes or
 * the page renderer: font size, theme, cover page mode, panel brightness, a downloaded font, line
 * spacing from ReadSetActivity, and the day-brightness dialog. The steps share state, since the
 * renderer fetched for the font check is reused for spacing and the brightness of 128 set on the
 * panel is what the dialog must later show, so their order matters. The FileDownloader service is
 * bound by hand so the font download can run, and the test ends by tapping back to finish the
 * reader.
 */
package com.melronia.fsn.ui.activity.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.privacy.FileUtils;
import app.reader.ReaderConfig;
import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.widget.page.PageView;
import com.melronia.fsn.widget.page.ReadTheme;
import com.melronia.fsn.widget.page.anim.CoverAnimation;
import com.melronia.fsn.widget.page.anim.PageMode;
import com.melronia.fsn.widget.page.pageloader.PageLoader;
import com.melronia.fsn.widget.page.pageloader.PageManager;
import com.melronia.fsn.widget.page.pageloader.PageRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The reader's settings panel and the more-settings screen change the page and persist. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReaderSettingsJobTest {
    @Test
    public void changesTheReadingSettings() throws Exception {
        BackendServer server = AppTestSupport.startBackend();
        try {
            AppTestSupport.firstStartDone(2);
            BookRepository.getInstance().deleteAll(); // no reading record left by another test
            ReaderActivity reader = ReaderJobTest.openFromDetail("b1001").get();
            PageManager pages = ReaderJobTest.waitForText(reader);
            PageView page = reader.findViewById(R.id.read_pv_page);
            ReaderJobTest.turn(page);
            // The lines are copied into a separate list so that the comparison after the resize
            // still sees the old layout.
            java.util.List<String> lines = new java.util.ArrayList<>(pages.currentPage.lines);
            ReaderJobTest.openMenu(page);

            // Each press adds 2: a size of 18 becomes 20, both in the config and in the size
            // label.
            int size = ReaderConfig.getInstance().getReaderFontSize();
            reader.findViewById(R.id.tv_font_increase).performClick();
            AppTestSupport.settle(500);
            assertEquals(size + 2, ReaderConfig.getInstance().getReaderFontSize());
            assertEquals(String.valueOf(size + 2), ((TextView) reader.findViewById(R.id.tv_font_size)).getText().toString());
            assertNotEquals(lines, pages.currentPage.lines); // larger letters, fewer to a line

            ReadTheme theme = ReaderConfig.getInstance().getDisplayTheme();
            RecyclerView themes = reader.findViewById(R.id.gv_theme);
            // Any theme different from the current one satisfies the check; child 2 need not be a
            // particular theme.
            themes.getChildAt(2).performClick();
            AppTestSupport.settle(300);
            assertNotEquals(theme, ReaderConfig.getInstance().getDisplayTheme());

            RecyclerView modes = reader.findViewById(R.id.rv_page_mode);
            modes.getChildAt(1).performClick();
            AppTestSupport.settle(300);
            // Choosing the mode must both store COVER and swap the page view's animation object.
            assertEquals(PageMode.COVER, ReaderConfig.getInstance().getPageMode());
            assertTrue(page.animation instanceof CoverAnimation);

            SeekBar bar = reader.findViewById(R.id.sb_brightness);
            // setProgress on its own reports fromUser as false; the listener is then called
            // directly with true to mimic a drag.
            bar.setProgress(128);
            shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 128, true); // as a drag reports it
            // 128 / 255 is about 0.502, checked within 0.01 of the window's screenBrightness.
            assertEquals(128 / 255f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
            // The stored lightness is waited for rather than asserted, since it can be written
            // after the window update.
            AppTestSupport.waitUntil(() -> ReaderConfig.getInstance().getReadLightness() == 128);
            AppTestSupport.screenshot(reader, "reader-settings");

            // the backend's font list; its first font is downloaded and applied to the page
            reader.findViewById(R.id.rl_font_type).performClick();
            AppTestSupport.settle(300);
            Dialog dialog = ShadowDialog.getLatestDialog();
            RecyclerView fonts = dialog.findViewById(R.id.recycle_font_list);
            // Row 0 is the system font, so more than one row means at least one backend font is
            // listed.
            AppTestSupport.waitUntil(() -> fonts.getChildCount() > 1);
            assertEquals(server.calls().contains("/v1/config/font"), true);
            View row = fonts.getChildAt(1); // after the system font
            String name = ((TextView) row.findViewById(R.id.tv_font_name)).getText().toString();
            // Android binds FileDownloader's download service for the app; here the test hands it over.
            Intent bind = new Intent(reader, FileDownloadService.SeparateProcessService.class);
            // The service is created and its binder is registered with the shadow application, so
            // the download library's bindService call receives this binder.
            IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind)
                    .create().get().onBind(bind);
            shadowOf(reader.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(), binder);
            row.findViewById(R.id.tv_font_download).performClick();
            // The use button becoming visible is the signal that the download has finished.
            AppTestSupport.waitUntil(() -> row.findViewById(R.id.tv_font_use).getVisibility() == View.VISIBLE);
            // The font file is expected in the fonts directory under the display name shown in the
            // row.
            File file = new File(FileUtils.getFontsDir(), name);
            assertTrue(file.isFile());
            row.findViewById(R.id.tv_font_use).performClick();
            AppTestSupport.settle(300);
            assertEquals(file.getPath(), ReaderConfig.getInstance().getFontPath());
            assertEquals(name, ((TextView) reader.findViewById(R.id.tv_font)).getText().toString());
            assertEquals(View.VISIBLE, fonts.getChildAt(1).findViewById(R.id.iv_font_check).getVisibility());
            AppTestSupport.screenshotDialog(dialog, "font-dialog");
            // pageRenderer is reached through the reflected pageLoader; the paint must hold the
            // very same Typeface instance that the renderer keeps in its typeface field.
            PageRenderer renderer = ((PageLoader) ReaderJobTest.field(reader, "pageLoader")).pageRenderer;
            assertNotNull(renderer.bodyPaint.getTypeface());
            assertSame(renderer.bodyPaint.getTypeface(), ReaderJobTest.field(renderer, "typeface"));
            dialog.dismiss();

            // line spacing on the more-settings screen: the page is laid out again with it on return
            int spacing = (int) ReaderJobTest.field(renderer, "titleLineHeight");
            reader.findViewById(R.id.read_tv_setting).performClick();
            Intent next = shadowOf(reader).getNextStartedActivity();
            ReadSetActivity set = Robolectric.buildActivity(ReadSetActivity.class, next).setup().get();
            set.findViewById(R.id.rb_loose).performClick();
            // The loose option stores extra-line mode 3.
            assertEquals(3, ReaderConfig.getInstance().getLineExtraMode());
            AppTestSupport.screenshot(set, "read-set");
            // receiveResult delivers RESULT_OK for the settings intent to the reader, and the
            // larger title line height afterwards shows the page was laid out again.
            shadowOf(reader).receiveResult(next, Activity.RESULT_OK, null);
            AppTestSupport.settle(300);
            assertTrue((int) ReaderJobTest.field(renderer, "titleLineHeight") > spacing);

            // in day mode the brightness dialog starts at the day brightness and a drag stores the day one
            reader.findViewById(R.id.read_tv_brightness).performClick();
            AppTestSupport.settle(300);
            Dialog light = ShadowDialog.getLatestDialog();
            SeekBar lightBar = light.findViewById(R.id.sb_brightness);
            // The dialog starts at 128, the value set through the panel earlier, so the panel and
            // the dialog share the day brightness.
            assertEquals(128, lightBar.getProgress());
            lightBar.setProgress(200);
            shadowOf(lightBar).getOnSeekBarChangeListener().onProgressChanged(lightBar, 200, true);
            AppTestSupport.waitUntil(() -> ReaderConfig.getInstance().getReadLightness() == 200);
            light.dismiss();

            // the menu's back arrow leaves the reader
            reader.findViewById(R.id.iv_back).performClick();
            // isFinishing is checked at once, without waiting.
            assertTrue(reader.isFinishing());
        } finally {
            server.stop();
        }
    }
}
