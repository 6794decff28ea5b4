/*
 * Imports a TXT file through the bookshelf tab's file browser and opens it in the reader, checking
 * that its title lines become chapters. The file is written to the Download folder on external
 * storage before the main activity is built, so the browser's scan finds exactly one entry. After
 * the import, the book is found on the shelf by name and opened through ReaderLauncher, and the
 * intent it starts is used to build the reader. The backend is needed only for the shelf tab and
 * is stopped in an @After method, so it also goes down when an assertion fails.
 */
package com.melronia.fsn.ui.activity.reader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import app.privacy.ReaderLauncher;
import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.enums.BookTypeEnum;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.ui.activity.FileSystemActivity;
import com.melronia.fsn.ui.activity.MainActivity;
import com.melronia.fsn.widget.page.pageloader.PageManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A TXT file in a scanned folder is imported from the shelf tab's entry, split into chapters and read. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LocalBookJobTest {
    private BackendServer server;

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void importsAndReadsATxtFile() throws Exception {
        server = AppTestSupport.startBackend(); // the shelf tab the import is reached from
        AppTestSupport.firstStartDone(2);
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        File txt = new File(dir, "山间小记.txt");
        // The two lines starting with a chapter heading begin the two chapters; every other line
        // is body text.
        Files.write(txt.toPath(), ("第一章 上山\n清晨出发，山路很陡。\n走到半山腰，雾散了。\n"
                + "第二章 下山\n傍晚下山，灯火一盏盏亮起来。\n").getBytes(StandardCharsets.UTF_8));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.clickTab(main, main.getString(R.string.tab_bookshelf));
        AppTestSupport.settle(300);
        FileSystemActivity files = AppTestSupport.open(main, R.id.im_import_bookshelf, FileSystemActivity.class);
        RecyclerView list = files.findViewById(R.id.local_book_rv_content);
        // The list fills after the scan, so the test polls until exactly one entry, the file
        // written above, is shown.
        AppTestSupport.waitUntil(() -> list.getChildCount() == 1);
        AppTestSupport.screenshot(files, "file-system");
        list.getChildAt(0).performClick();
        // Selecting the row and then pressing import adds the file to the shelf.
        files.findViewById(R.id.btn_import_book).performClick();
        AppTestSupport.settle(300);
        Book book = null;
        // The shelf book's name is the file name without .txt; if several books share it, the last
        // one in the list is used.
        for (Book b : BookRepository.getInstance().getCollBooks()) {
            if ("山间小记".equals(b.getName())) {
                book = b;
            }
        }
        // An imported file must carry the LOCAL type, which decides how the reader loads it.
        assertEquals(BookTypeEnum.LOCAL.getValue(), book.getNovel_type());

        // Robolectric records the intent instead of starting the reader, so it is read back from
        // the file browser's shadow.
        ReaderLauncher.openBook(files, book, 0);
        Intent intent = shadowOf(files).getNextStartedActivity();
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        PageManager pages = ReaderJobTest.waitForText(reader);
        assertEquals(2, pages.chapters.size());
        assertEquals("第二章 下山", pages.chapters.get(1).getName());
        assertEquals("第一章 上山", pages.currentPage.title);
        // The first body sentence is at index 1 of the page's lines, indented with full-width
        // spaces that trim() leaves in place, because U+3000 is above the space character.
        assertEquals("　　清晨出发，山路很陡。", pages.currentPage.lines.get(1).trim());
        AppTestSupport.screenshot(reader, "local-reader");
    }
}
