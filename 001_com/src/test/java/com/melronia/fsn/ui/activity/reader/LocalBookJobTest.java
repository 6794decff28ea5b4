package com.melronia.fsn.ui.activity.reader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import app.privacy.ReaderLauncher;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.enums.BookTypeEnum;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.ui.activity.FileSystemActivity;
import com.melronia.fsn.widget.page.pageloader.PageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** J15: a TXT file in a scanned folder is imported to the shelf, split into chapters and read. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LocalBookJobTest {
    @Test
    public void importsAndReadsATxtFile() throws Exception {
        AppTestSupport.firstStartDone(2);
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        File txt = new File(dir, "山间小记.txt");
        Files.write(txt.toPath(), ("第一章 上山\n清晨出发，山路很陡。\n走到半山腰，雾散了。\n"
                + "第二章 下山\n傍晚下山，灯火一盏盏亮起来。\n").getBytes(StandardCharsets.UTF_8));

        FileSystemActivity files = Robolectric.buildActivity(FileSystemActivity.class).setup().get();
        RecyclerView list = files.findViewById(R.id.local_book_rv_content);
        AppTestSupport.waitUntil(() -> list.getChildCount() == 1);
        AppTestSupport.screenshot(files, "j15-file-system");
        list.getChildAt(0).performClick();
        files.findViewById(R.id.btn_import_book).performClick();
        AppTestSupport.settle(300);
        Book book = null;
        for (Book b : BookRepository.getInstance().getCollBooks()) {
            if ("山间小记".equals(b.getName())) {
                book = b;
            }
        }
        assertEquals(BookTypeEnum.LOCAL.getValue(), book.getNovel_type());

        ReaderLauncher.openBook(files, book, 0);
        Intent intent = shadowOf(files).getNextStartedActivity();
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        PageManager pages = ReaderJobTest.waitForText(reader);
        assertEquals(2, pages.chapters.size());
        assertEquals("第二章 下山", pages.chapters.get(1).getName());
        assertEquals("第一章 上山", pages.currentPage.title);
        assertEquals("　　清晨出发，山路很陡。", pages.currentPage.lines.get(1).trim());
        AppTestSupport.screenshot(reader, "j15-local-reader");
    }
}
