/*
 * Gives one unit of work its own set of the seven DAOs. The constructor clones each DaoConfig from
 * the master's map so that the identity scope set up on it belongs to this session alone. It then
 * builds each DAO on its clone and registers it under its entity class, so the base session's
 * generic insert, load and delete calls reach the matching DAO. clear empties those per-session
 * caches; the getters hand out the DAOs built here.
 */
package com.melronia.fsn.mvp.model.sqlite.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.melronia.fsn.mvp.model.entity.AutoPurchase;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.BookLabel;
import com.melronia.fsn.mvp.model.entity.Chapter;
import com.melronia.fsn.mvp.model.entity.Download;
import com.melronia.fsn.mvp.model.entity.History;
import com.melronia.fsn.mvp.model.entity.Record;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones; each carries the identity scope (the cache of loaded entities by key)
     * created for this session.
     */
    private final DaoConfig bookDaoConfig;
    private final DaoConfig chapterDaoConfig;
    private final DaoConfig recordDaoConfig;
    private final DaoConfig bookLabelDaoConfig;
    private final DaoConfig historyDaoConfig;
    private final DaoConfig autoPurchaseDaoConfig;
    private final DaoConfig downloadDaoConfig;

    private final BookDao bookDao;
    private final ChapterDao chapterDao;
    private final RecordDao recordDao;
    private final BookLabelDao bookLabelDao;
    private final HistoryDao historyDao;
    private final AutoPurchaseDao autoPurchaseDao;
    private final DownloadDao downloadDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope leaves the master's config unchanged, so two sessions
        // never share cached entities; each of the seven classes must be present in the map,
        // because get on a missing class returns null.
        bookDaoConfig = daoConfigMap.get(BookDao.class).clone();
        bookDaoConfig.initIdentityScope(type);

        chapterDaoConfig = daoConfigMap.get(ChapterDao.class).clone();
        chapterDaoConfig.initIdentityScope(type);

        recordDaoConfig = daoConfigMap.get(RecordDao.class).clone();
        recordDaoConfig.initIdentityScope(type);

        bookLabelDaoConfig = daoConfigMap.get(BookLabelDao.class).clone();
        bookLabelDaoConfig.initIdentityScope(type);

        historyDaoConfig = daoConfigMap.get(HistoryDao.class).clone();
        historyDaoConfig.initIdentityScope(type);

        autoPurchaseDaoConfig = daoConfigMap.get(AutoPurchaseDao.class).clone();
        autoPurchaseDaoConfig.initIdentityScope(type);

        downloadDaoConfig = daoConfigMap.get(DownloadDao.class).clone();
        downloadDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, and each receives this session so
        // it can reach the session's other DAOs.
        bookDao = new BookDao(bookDaoConfig, this);
        chapterDao = new ChapterDao(chapterDaoConfig, this);
        recordDao = new RecordDao(recordDaoConfig, this);
        bookLabelDao = new BookLabelDao(bookLabelDaoConfig, this);
        historyDao = new HistoryDao(historyDaoConfig, this);
        autoPurchaseDao = new AutoPurchaseDao(autoPurchaseDaoConfig, this);
        downloadDao = new DownloadDao(downloadDaoConfig, this);

        // Maps the entity class to its DAO, so a generic call such as insert with a Book is routed
        // to bookDao.
        registerDao(Book.class, bookDao);
        registerDao(Chapter.class, chapterDao);
        registerDao(Record.class, recordDao);
        registerDao(BookLabel.class, bookLabelDao);
        registerDao(History.class, historyDao);
        registerDao(AutoPurchase.class, autoPurchaseDao);
        registerDao(Download.class, downloadDao);
    }
    
    public void clear() {
        // Only the caches are emptied, not the tables: the next load of any key reads its row from
        // the database again and yields a new object.
        bookDaoConfig.clearIdentityScope();
        chapterDaoConfig.clearIdentityScope();
        recordDaoConfig.clearIdentityScope();
        bookLabelDaoConfig.clearIdentityScope();
        historyDaoConfig.clearIdentityScope();
        autoPurchaseDaoConfig.clearIdentityScope();
        downloadDaoConfig.clearIdentityScope();
    }

    public BookDao getBookDao() {
        return bookDao;
    }

    public ChapterDao getChapterDao() {
        return chapterDao;
    }

    public RecordDao getRecordDao() {
        return recordDao;
    }

    public BookLabelDao getBookLabelDao() {
        return bookLabelDao;
    }

    public HistoryDao getHistoryDao() {
        return historyDao;
    }

    public AutoPurchaseDao getAutoPurchaseDao() {
        return autoPurchaseDao;
    }

    public DownloadDao getDownloadDao() {
        return downloadDao;
    }

}
