/*
 * Works directly on the BookRepository singleton and its DAO session. Each test relies on the
 * database starting empty, since the counts are exact. The first test mixes repository calls with
 * raw DAO inserts. The second sets up a book the browse query returns, then clears the history.
 */
package com.melronia.fsn.mvp.model.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.BookTypeEnum;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.Chapter;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shelf's database: a book saved with its chapters is read back, chapters of another book apart. */
@RunWith(RobolectricTestRunner.class)
public class BookRepositoryTest {
    @Test
    public void savesShelfBookWithItsChaptersAndReadsThemBack() {
        BookRepository repository = BookRepository.getInstance();
        Book book = new Book();
        book.setId("b1001");
        book.setName("雾港灯塔");
        book.setNovel_type(BookTypeEnum.BOOKSHELF.getValue());
        repository.saveCollBook(book);
        // Both books get a chapter with id "0", yet the counts below expect each book to keep it.
        // Chapters of different books therefore must not collide on that id alone.
        repository.getSession().getChapterDao().insertOrReplaceInTx(Arrays.asList(
                new Chapter("0", "b1001", "title", 0, "p0", "1", 0, false, true, 0, null),
                new Chapter("b1001c01", "b1001", "第一章", 1, "p1", "1", 800, false, false, 0, null)));
        repository.getSession().getChapterDao().insertOrReplace(
                new Chapter("0", "b1002", "title", 0, "q0", "1", 0, false, true, 0, null));

        assertTrue(repository.isExist("b1001"));
        assertEquals("雾港灯塔", repository.getCollBook("b1001").getName());
        // Exactly one shelf book: the b1002 chapter has no book row, so it adds nothing here.
        assertEquals(1, repository.doQueryBooksByType(BookTypeEnum.BOOKSHELF).size());
        List<Chapter> chapters = repository.getBookChaptersInRx("b1001").blockingGet();
        assertEquals(2, chapters.size());
        // The read-back order is expected to put 第一章 second, after the title chapter.
        assertEquals("第一章", chapters.get(1).getName());
        assertEquals(1, repository.getBookChaptersInRx("b1002").blockingGet().size());
    }

    @Test
    public void clearingTheBrowseHistoryDropsReadRecommendedBooks() {
        BookRepository repository = BookRepository.getInstance();
        Book book = new Book();
        book.setId("b1003");
        // Type, mode, read flag and modify time are all set so the book appears in the browse
        // query the next check reads.
        book.setNovel_type(BookTypeEnum.RECOMMEND.getValue());
        book.setMode(AppConfig.getInstance().getMode());
        book.setIsRead(true);
        book.setModify_time(new Date());
        repository.saveCollBook(book);
        assertEquals("b1003", repository.doQueryBrowse().get(0).getId());

        // clearing the history leaves no read recommended book in it
        repository.deleteAllBrowse();
        assertTrue(repository.doQueryBrowse().isEmpty());
    }
}
