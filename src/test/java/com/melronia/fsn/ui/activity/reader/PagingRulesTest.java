/*
 * Checks the reader's paging on local TXT books that are written straight onto the shelf, without
 * going through the import screen. open writes the file, saves a Book record shaped like an
 * imported one and builds the reader with that record in the intent extra. The first test walks a
 * long chapter page by page to its last page, into the next chapter and then past the end of the
 * book. The second covers an empty chapter between two others, and a file with no title lines that
 * is cut into parts named after the book.
 */
package com.melronia.fsn.ui.activity.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import app.privacy.DigestUtils;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.enums.BookTypeEnum;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.widget.page.PageView;
import com.melronia.fsn.widget.page.pageloader.PageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The paging rules the reader rests on, on local TXT books (as the local import brings them in). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PagingRulesTest {
    @Test
    public void longChapterThenTheLastPageOfTheBook() throws Exception {
        // Forty long paragraphs under one title make the first chapter run to more than two pages
        // on this screen size.
        StringBuilder text = new StringBuilder("第一章 长路\n");
        for (int i = 0; i < 40; i++) {
            text.append("这是第").append(i + 1).append("段，山路一程又一程，走了很久也没有到头。\n");
        }
        text.append("第二章 终点\n到了。\n");
        ReaderActivity reader = open("长路.txt", text.toString());
        PageManager pages = ReaderJobTest.waitForText(reader);
        assertEquals(0, pages.currentChapterIndex);
        // The page count of chapter 0, used to turn exactly to its last page.
        int count = pages.pages.size();
        assertTrue("a long chapter takes several pages", count > 2);
        assertTrue(pages.currentPage.lines.get(1).contains("这是第１段")); // the page shows digits full width
        assertFalse(pages.currentPage.isLastPage);

        PageView page = reader.findViewById(R.id.read_pv_page);
        // Each turn raises position by one from 0 on the first page, so after count - 1 turns the
        // chapter's last page is shown.
        for (int i = 1; i < count; i++) {
            ReaderJobTest.turn(page);
            assertEquals(i, pages.currentPage.position);
        }
        assertTrue(pages.currentPage.isLastPage);
        // Paragraph 40, the chapter's last, lands on that last page with its digits in full width.
        assertTrue(String.join("", pages.currentPage.lines).contains("这是第４０段"));
        // One more turn crosses into chapter 1, which is one short line, so its only page is also
        // its last.
        ReaderJobTest.turn(page);
        assertEquals(1, pages.currentChapterIndex);
        assertTrue(pages.currentPage.isLastPage);
        // the last page of the last chapter: no page follows, the reader stays
        ReaderJobTest.turn(page);
        assertEquals(1, pages.currentChapterIndex);
        assertEquals("第二章 终点", pages.currentPage.title);
    }

    @Test
    public void emptyChapterAndAFileWithoutTitles() throws Exception {
        // The middle title is followed directly by the next title, so chapter 2 has no body text.
        ReaderActivity reader = open("空章.txt", "第一章 有字\n一行字。\n第二章 空\n第三章 又有字\n另一行字。\n");
        PageManager pages = ReaderJobTest.waitForText(reader);
        assertEquals(3, pages.chapters.size());
        PageView page = reader.findViewById(R.id.read_pv_page);
        ReaderJobTest.turn(page);
        assertEquals(1, pages.currentChapterIndex);
        // An empty chapter still gets exactly one page, whose lines are null or hold at most one
        // line.
        assertTrue("an empty chapter shows one page with no text", pages.pages.size() == 1
                && (pages.currentPage.lines == null || pages.currentPage.lines.size() <= 1));
        ReaderJobTest.turn(page);
        assertEquals(2, pages.currentChapterIndex);
        // One further turn skips past the empty chapter's single page to the third chapter's text.
        assertTrue(String.join("", pages.currentPage.lines).contains("另一行字。"));

        // no title lines: the book's name titles the first part, the text is cut into parts
        StringBuilder text = new StringBuilder();
        // Four hundred untitled lines are cut into exactly the two parts asserted below.
        for (int i = 0; i < 400; i++) {
            text.append("没有标题的第").append(i + 1).append("行文字。\n");
        }
        ReaderActivity plain = open("无题.txt", text.toString());
        PageManager parts = ReaderJobTest.waitForText(plain);
        // The first part is named after the book and the second gets a numbered name.
        assertEquals(2, parts.chapters.size());
        assertEquals("无题", parts.chapters.get(0).getName());
        assertEquals("第2节", parts.chapters.get(1).getName());
        assertEquals("无题", parts.currentPage.title);
        // The page's digits are shown in full width here as well.
        assertTrue(parts.currentPage.lines.get(1).contains("没有标题的第１"));
    }

    /** A TXT file in Download, on the shelf as the import leaves it, opened in the reader. */
    private static ReaderActivity open(String name, String text) throws Exception {
        // No backend is started for these tests, so everything the reader shows comes from the
        // file and the local database.
        AppTestSupport.firstStartDone(2);
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        File txt = new File(dir, name);
        Files.write(txt.toPath(), text.getBytes(StandardCharsets.UTF_8));
        Book book = new Book();
        // The id is the MD5 of the file's absolute path.
        book.setId(DigestUtils.md5(txt.getAbsolutePath()));
        book.setName(name.replace(".txt", ""));
        book.setCompleted(true);
        book.setNovel_type(BookTypeEnum.LOCAL.getValue());
        // Integer.MAX_VALUE free chapters, so every chapter index falls below the free count.
        book.setFree_chapter_count(Integer.MAX_VALUE);
        // The file's absolute path is stored as the book's default_url, the only link from the
        // record to the text on disk.
        book.setDefault_url(txt.getAbsolutePath());
        BookRepository.getInstance().saveCollBook(book);
        // The book is passed in the extra_coll_book extra, so the reader opens it without any
        // lookup through the shelf.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class).putExtra("extra_coll_book", book);
        return Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
    }
}
