/*
 * Singleton access layer over one greenDAO DaoSession for books, chapters, reading records,
 * labels, download tasks, auto-purchase flags and history, plus chapter text files and a per-book
 * cache directory. Most book queries keep only rows whose Mode matches AppConfig's current mode,
 * and sort by Modify_time, newest first. Plain methods run on the caller's thread, the "WithAsync"
 * methods queue work in an async session transaction and return at once, and the Rx methods do
 * their work only when subscribed. A full book removal runs in deleteCollBookInRx's order: cache
 * files, download task, chapter rows, then the book row.
 */
package com.melronia.fsn.mvp.model.sqlite;

import app.analytics.Analytics;
import app.privacy.FileSizeFormatter;
import app.privacy.FileUtils;
import app.privacy.StackTraces;

import androidx.annotation.NonNull;

import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.app.AppPaths;
import com.melronia.fsn.enums.BookAttributeEnum;
import com.melronia.fsn.enums.BookTypeEnum;
import com.melronia.fsn.enums.FileTypeEnum;
import com.melronia.fsn.mvp.model.entity.AutoPurchase;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.BookLabel;
import com.melronia.fsn.mvp.model.entity.Chapter;
import com.melronia.fsn.mvp.model.entity.Download;
import com.melronia.fsn.mvp.model.entity.History;
import com.melronia.fsn.mvp.model.entity.Record;
import com.melronia.fsn.mvp.model.sqlite.dao.AutoPurchaseDao;
import com.melronia.fsn.mvp.model.sqlite.dao.BookDao;
import com.melronia.fsn.mvp.model.sqlite.dao.BookLabelDao;
import com.melronia.fsn.mvp.model.sqlite.dao.ChapterDao;
import com.melronia.fsn.mvp.model.sqlite.dao.DaoSession;
import com.melronia.fsn.mvp.model.sqlite.dao.DownloadDao;
import com.melronia.fsn.mvp.model.sqlite.dao.HistoryDao;
import com.melronia.fsn.mvp.model.sqlite.dao.RecordDao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class BookRepository {

    private static final String TAG = "CollBookManager";

    /**
     * volatile:有序性
     */
    private static volatile BookRepository sInstance;

    /**
     * Book DAO taken once from the shared session; every book query and write in this class goes
     * through it.
     */
    private BookDao mCollBookDao;
    private DaoSession mSession;

    /**
     * The session comes from DaoDbHelper's singleton, so all methods share one session and its
     * identity scope.
     */
    private BookRepository() {
        mSession = DaoDbHelper.getInstance().getSession();
        mCollBookDao = mSession.getBookDao();
    }

    /**
     * 双重锁定，保证了有序性、原子性、可见性
     */
    public static BookRepository getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads that both saw null from building two instances.
        if (sInstance == null) {
            synchronized (BookRepository.class) {
                if (sInstance == null) {
                    sInstance = new BookRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * Read books are kept as BROWSER history and updated in place, and unread ones are deleted. An
     * exception ends the loop where it happens, leaving later books untouched, and is only
     * printed.
     */
    public void changeToBrowseCollBooks(List<Book> books) {
        try {
            for (Book bean : books) {
                if (bean.isRead) {
                    bean.setNovel_type(BookTypeEnum.BROWSER.getValue());
                    updateCollBook(bean);
                } else {
                    deleteCollBook(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the Book, Chapter and Record tables for every mode. Labels, downloads, history and
     * auto-purchase rows are left as they are.
     */
    public void deleteAll() {
        mCollBookDao.deleteAll();

        DaoSession session = mSession;

        ChapterDao chapterDao = session.getChapterDao();
        chapterDao.deleteAll();

        RecordDao recordDao = session.getRecordDao();
        recordDao.deleteAll();
    }

    public void deleteAllBrowse() {
        List<Book> books = doQueryBrowse();
        List<Book> books2delete = new ArrayList<>();
        for (Book book : books) {
            // BROWSER rows are deleted outright. Other types stay on the shelf and only get the
            // clear flag. doQueryBrowse then drops BOOKSHELF and RECOMMEND rows carrying that flag.
            if (book.getNovel_type() == BookTypeEnum.BROWSER.getValue()) {
                books2delete.add(book);
            } else {
                book.setAttribute(BookAttributeEnum.RECENT_READ_RECORD_CLEAR.getValue());
                mCollBookDao.update(book);
            }
        }
        // Each flagged update above is its own write, and only the BROWSER deletions share this
        // one transaction.
        mCollBookDao.deleteInTx(books2delete);
    }

    public void deleteAutoPurchase(AutoPurchase autoPurchase) {
        DaoSession session = mSession;
        AutoPurchaseDao autoPurchaseDao = session.getAutoPurchaseDao();
        autoPurchaseDao.delete(autoPurchase);
    }

    /**
     * Only removes files under the cache path built from the id. No database row is touched, so
     * callers pair it with the DAO deletes as deleteCollBookInRx does.
     */
    public void deleteBook(String id) {
        // 删除该书籍的本地文件
        FileSizeFormatter.deleteRecursively(AppPaths.BOOK_CACHE_PATH + id);
    }

    /**
     * A bulk SQL delete by book id. Chapter objects already loaded stay attached in the session's
     * identity scope.
     */
    public void deleteBookChapter(String bookId) {
        mSession.getChapterDao()
                .queryBuilder()
                .where(ChapterDao.Properties.Book_id.eq(bookId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void deleteBookLabel(long id) {
        mSession.getBookLabelDao().deleteByKey(id);
    }

    public void deleteBookRecord(String bookId) {
        mSession.getRecordDao()
                .queryBuilder()
                .where(RecordDao.Properties.Book_id.eq(bookId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * A failed delete is printed and not rethrown, so callers cannot tell it failed.
     */
    public void deleteCollBook(Book collBook) {
        try {
            mCollBookDao.delete(collBook);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The steps run in order at subscribe time on the subscriber's thread. If one throws,
     * Single.create sends the error to onError and later steps do not run, while earlier deletions
     * stay done. Records and labels of the book are not removed here.
     */
    public Single<Boolean> deleteCollBookInRx(Book bean) {
        return Single.create((SingleOnSubscribe<Boolean>) emitter -> {
            // 删除本地图书
            deleteBook(bean.getId());
            // 删除本地图书的下载队列
            deleteDownloadTask(bean.getId());
            // 删除章节数据库信息
            deleteBookChapter(bean.getId());
            // 删除收藏信息
            mCollBookDao.delete(bean);
            emitter.onSuccess(true);
        });
    }

    /**
     * One transaction for the whole list. A failure is printed and swallowed.
     */
    public void deleteCollBooks(List<Book> books) {
        try {
            mCollBookDao.deleteInTx(books);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteDownloadTask(String bookId) {
        mSession.getDownloadDao()
                .queryBuilder()
                .where(DownloadDao.Properties.BookId.eq(bookId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void deleteHistory() {
        mSession.getHistoryDao().deleteAll();
    }

    /**
     * Filters on the given type and the current mode, newest first.
     */
    public List<Book> doQueryBooksByType(BookTypeEnum bookTypeEnum) {
        return mCollBookDao.queryBuilder()
                .where(BookDao.Properties.Novel_type.eq(bookTypeEnum), BookDao.Properties.Mode.eq(AppConfig.getInstance().getMode()))
                .orderDesc(BookDao.Properties.Modify_time)
                .list();
    }

    /**
     * Any type other than BROWSER in the current mode counts as on the shelf.
     */
    public List<Book> doQueryBookshelf() {
        return mCollBookDao.queryBuilder()
                .where(BookDao.Properties.Novel_type.notEq(BookTypeEnum.BROWSER), BookDao.Properties.Mode.eq(AppConfig.getInstance().getMode()))
                .orderDesc(BookDao.Properties.Modify_time)
                .list();
    }

    /**
     * Same filter as the method above, capped after sorting. For example, limit 3 over 10 matching
     * books returns the three with the latest Modify_time.
     */
    public List<Book> doQueryBookshelf(int limit) {
        return mCollBookDao.queryBuilder()
                .where(BookDao.Properties.Novel_type.notEq(BookTypeEnum.BROWSER), BookDao.Properties.Mode.eq(AppConfig.getInstance().getMode()))
                .orderDesc(BookDao.Properties.Modify_time)
                .limit(limit)
                .list();
    }


    /**
     * The query runs again at each subscription, emits one list and completes.
     */
    public Observable<List<Book>> doQueryBookshelfAsy() {
        return Observable.create(new ObservableOnSubscribe<List<Book>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<Book>> emitter) throws Exception {
                List<Book> bookList = mCollBookDao.queryBuilder()
                        .where(BookDao.Properties.Novel_type.notEq(BookTypeEnum.BROWSER), BookDao.Properties.Mode.eq(AppConfig.getInstance().getMode()))
                        .orderDesc(BookDao.Properties.Modify_time)
                        .list();
                emitter.onNext(bookList);
                emitter.onComplete();
            }
        });
    }

    public List<Book> doQueryBrowse() {
        QueryBuilder<Book> qb = mCollBookDao.queryBuilder();
        // Only read books in the current mode are matched. Their type must be BROWSER, or
        // RECOMMEND or BOOKSHELF without the clear flag.
        qb.where(
                BookDao.Properties.Mode.eq(AppConfig.getInstance().getMode()),
                BookDao.Properties.IsRead.eq(true),
                qb.or(
                        BookDao.Properties.Novel_type.eq(BookTypeEnum.BROWSER),
                        qb.and(BookDao.Properties.Novel_type.eq(BookTypeEnum.RECOMMEND), BookDao.Properties.Attribute.notEq(BookAttributeEnum.RECENT_READ_RECORD_CLEAR)),
                        qb.and(BookDao.Properties.Novel_type.eq(BookTypeEnum.BOOKSHELF), BookDao.Properties.Attribute.notEq(BookAttributeEnum.RECENT_READ_RECORD_CLEAR))
                )
        );
        // Newest reads first, so the list matches the order of recent activity.
        qb.orderDesc(BookDao.Properties.Modify_time);
        return qb.list();
    }

    /**
     * The two where calls combine with AND: current mode and read. limit(1) keeps unique() from
     * meeting several rows, and the result is null when no book has been read.
     */
    public Book doQueryRecentlyReadBook() {
        QueryBuilder<Book> qb = mCollBookDao.queryBuilder();
        qb.where(BookDao.Properties.Mode.eq(AppConfig.getInstance().getMode()))
                .where(BookDao.Properties.IsRead.eq(true));
        qb.orderDesc(BookDao.Properties.Modify_time)
                .limit(1);
        return qb.unique();
    }

    /**
     * Chapters come in ascending Index order, which is their reading order. A book with none
     * yields an empty list, not an error.
     */
    public Single<List<Chapter>> getBookChaptersInRx(String bookId) {
        return Single.create(new SingleOnSubscribe<List<Chapter>>() {
            @Override
            public void subscribe(SingleEmitter<List<Chapter>> emitter) throws Exception {
                emitter.onSuccess(mSession.getChapterDao()
                        .queryBuilder()
                        .where(ChapterDao.Properties.Book_id.eq(bookId))
                        .orderAsc(ChapterDao.Properties.Index)
                        .list());
            }
        });
    }

    /**
     * Every label row stored for the book id, in no set order.
     */
    public List<BookLabel> getBookLabels(String book_id) {
        DaoSession session = mSession;

        BookLabelDao bookLabelDao = session.getBookLabelDao();
        return bookLabelDao.queryBuilder().where(BookLabelDao.Properties.Book_id.eq(book_id)).list();
    }

    /**
     * Returns null when the book has no record. Two rows for the same book id would make unique()
     * throw.
     */
    public Record getBookRecord(String bookId) {
        DaoSession session = mSession;

        RecordDao recordDao = session.getRecordDao();
        return recordDao.queryBuilder().where(RecordDao.Properties.Book_id.eq(bookId)).unique();
    }

    /**
     * Looks up by id with no mode or type filter, and returns null when absent.
     */
    public Book getCollBook(String bookId) {
        return mCollBookDao.queryBuilder().where(BookDao.Properties.Id.eq(bookId)).unique();
    }

    /**
     * Unlike the shelf queries, this returns books of every mode and type.
     */
    public List<Book> getCollBooks() {
        return mCollBookDao.queryBuilder().orderDesc(BookDao.Properties.Modify_time).list();
    }

    public DaoSession getSession() {
        return mSession;
    }

    /**
     * False both when no row exists and when the stored flag is off.
     */
    public boolean isAutoPurchase(String _bookId) {
        AutoPurchase autopurchase = queryAutoPurchase(_bookId);
        return autopurchase != null && autopurchase.auto_purchase;
    }

    /**
     * Only LOCAL and BOOKSHELF rows count. A stored BROWSER or RECOMMEND row for the same id gives
     * false.
     */
    public boolean isExist(String bookId) {
        Book book = mCollBookDao.queryBuilder().where(BookDao.Properties.Id.eq(bookId)).unique();
        if (book == null) {
            return false;
        }
        return book.getNovel_type() == BookTypeEnum.LOCAL.getValue() ||
                book.getNovel_type() == BookTypeEnum.BOOKSHELF.getValue();
    }

    public AutoPurchase queryAutoPurchase(String _bookId) {
        return mSession.getAutoPurchaseDao().queryBuilder().where(AutoPurchaseDao.Properties.Book_id.eq(_bookId)).unique();
    }

    /**
     * History entries, newest Modify_time first.
     */
    public List<History> queryHistory() {
        return mSession.getHistoryDao().queryBuilder().orderDesc(HistoryDao.Properties.Modify_time).list();
    }

    public void saveAutoPurchase(AutoPurchase autoPurchase) {
        DaoSession session = mSession;
        AutoPurchaseDao autoPurchaseDao = session.getAutoPurchaseDao();
        // insertOrReplace overwrites any row with the same key, so saving twice keeps one row.
        autoPurchaseDao.insertOrReplace(autoPurchase);
    }

    public void saveBookChapterWithAsync(Chapter bookChapter) {
        // The async session runs the transaction on a background thread. This returns before the
        // chapter is written, so an immediate read may not see it yet.
        mSession.startAsyncSession()
                .runInTx(() -> {
                    mSession.getChapterDao().insertOrReplaceInTx(bookChapter);
                });
    }

    public void saveBookChaptersWithAsync(List<Chapter> bookChapter) {
        mSession.startAsyncSession()
                .runInTx(() -> {
                    mSession.getChapterDao().insertOrReplaceInTx(bookChapter);
                });
    }

    public void saveBookLabel(BookLabel bookLabel) {
        DaoSession session = mSession;

        BookLabelDao bookLabelDao = session.getBookLabelDao();
        // A plain insert, so a label whose key already exists raises a constraint error rather
        // than replacing the row.
        bookLabelDao.insert(bookLabel);
    }

    public void saveBookRecord(Record record) {
        RecordDao recordDao = mSession.getRecordDao();
        recordDao.insertOrReplace(record);
    }

    /**
     * Overwrites the chapter file with the content. The failure kind is read from the stack trace
     * text: a no-space message maps to ENOSPC, and any other IOException maps to ANOTHER. Both
     * cases are reported to Analytics with the user id.
     */
    public FileTypeEnum saveChapterInfo(String book_id, String chapterName, String content) {
        File file = FileUtils.getDataFile(book_id, chapterName);
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file));
            bw.write(content);
            bw.flush();
            // The writer is closed on both paths, here after a successful flush and below after a
            // failure.
            FileSizeFormatter.closeQuietly(bw);
        } catch (IOException e) {
            e.printStackTrace();
            FileSizeFormatter.closeQuietly(bw);
            String stackTrace = StackTraces.getStackTrace(e);
            Analytics.reportError("存储章节失败", AppConfig.getInstance().getUserId(), stackTrace);
            if (stackTrace.contains("No space left on device")) {
                return FileTypeEnum.ENOSPC;
            } else {
                return FileTypeEnum.ANOTHER;
            }
        }
        return FileTypeEnum.SUCCESS;
    }

    public void saveCollBook(Book collBook) {
        // A non-zero from_position already stored wins over the incoming value. For example,
        // stored 5 and incoming 0 saves 5, and stored 0 keeps the incoming value.
        Book oldBook = getCollBook(collBook.getId());
        if (oldBook != null) {
            if (oldBook.getFrom_position() != 0) {
                collBook.setFrom_position(oldBook.getFrom_position());
            }
        }
        mCollBookDao.insertOrReplace(collBook);
    }

    public void saveCollBookWithAsync(Book bean) {
        // Chapters are written before the book row inside one background transaction, so a failure
        // leaves neither half saved.
        mSession.startAsyncSession()
                .runInTx(() -> {
                    //存储章节
                    if (bean.getBookChapters() != null) {
                        mSession.getChapterDao().insertOrReplaceInTx(bean.getBookChapters());
                    }

                    //存储CollBook到数据库
                    mCollBookDao.insertOrReplace(bean);
                });
    }

    public void saveCollBooks(List<Book> collBookBeans) {
        mCollBookDao.insertOrReplaceInTx(collBookBeans);
    }

    public void saveCollBooksWithAsync(List<Book> beans) {
        // Every book's chapters are written first, then all book rows, all in one background
        // transaction. Books without a chapter list are skipped for that step.
        mSession.startAsyncSession()
                .runInTx(() -> {
                    for (Book bean : beans) {
                        if (bean.getBookChapters() != null) {
                            mSession.getChapterDao().insertOrReplaceInTx(bean.getBookChapters());
                        }
                    }
                    //存储CollBook到数据库
                    mCollBookDao.insertOrReplaceInTx(beans);
                });
    }

    /**
     * The chapter write is only queued asynchronously, while the download row is inserted at once.
     * The download row can therefore exist before its chapters do.
     */
    public void saveDownloadTask(Download download) {
        //存储章节
        getInstance().saveBookChaptersWithAsync(download.getBookChapters());
        mSession.getDownloadDao().insertOrReplace(download);
    }

    public void saveHistory(History history) {
        DaoSession session = mSession;

        HistoryDao historyDao = session.getHistoryDao();
        historyDao.insertOrReplace(history);
    }

    /**
     * Marks the listed chapter ids as bought and returns true only if at least one chapter
     * changed. An empty list returns false without a query.
     */
    public boolean updateBookChapterBuyStatus(String bookId, List<String> pays) {
        if (pays.isEmpty()) {
            return false;
        }
        List<Chapter> vipChapters = new ArrayList<>();
        List<Chapter> chs;
        // 数量过多时不使用 IN 条件，改为查询整本书的章节
        if (pays.size() < 800) {
            chs = this.mSession.getChapterDao().queryBuilder()
                    .where(ChapterDao.Properties.Book_id.eq(bookId), ChapterDao.Properties.Chapter_id.in(pays))
                    .list();
        } else {
            chs = mSession.getChapterDao().queryBuilder()
                    .where(ChapterDao.Properties.Book_id.eq(bookId))
                    .list();
        }
        for (Chapter chapter : chs) {
            // Chapters already bought are skipped, so repeating a call with the same ids returns
            // false. pays.contains scans the list, so the cost grows with chapters times ids.
            if (chapter.is_buy == false && pays.contains(chapter.chapter_id)) {
                chapter.is_buy = true;
                vipChapters.add(chapter);
            }
        }
        if (!vipChapters.isEmpty()) {
            // All changed chapters are written in one transaction.
            mSession.getChapterDao().updateInTx(vipChapters);
            return true;
        } else {
            return false;
        }
    }

    public void updateBookLabel(BookLabel bookLabel) {
        // update needs the label's key to exist already. Use saveBookLabel for new labels.
        mSession.getBookLabelDao().update(bookLabel);
    }

    public void updateCollBook(Book collBook) {
        // Updates by key only and does not keep from_position the way saveCollBook does.
        mCollBookDao.update(collBook);
    }

    /**
     * List overload of the single-chapter method. It behaves the same as
     * saveBookChaptersWithAsync: one queued background transaction.
     */
    public void saveBookChapterWithAsync(List<Chapter> bookChapters) {
        mSession.startAsyncSession()
                .runInTx(() -> {
                    mSession.getChapterDao().insertOrReplaceInTx(bookChapters);
                });
    }
}
