/*
 * Maps Download objects to the one-column table download_task, whose text primary key is the book
 * id. bindValues writes that key into statement position 1, and readKey and both readEntity forms
 * read it back from the given cursor offset. getKey and hasKey tell the base DAO which key an
 * entity carries. The key is set by the caller, never by SQLite.
 */
package com.melronia.fsn.mvp.model.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melronia.fsn.mvp.model.entity.Download;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "download_task".
 * Keyed by bookId: one download task per book. Its chapter list is not a column.
 */
public class DownloadDao extends AbstractDao<Download, String> {

    public static final String TABLENAME = "download_task";

    /**
     * Properties of entity Download.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set: this is the BOOK_ID key column, and it can be
         * used in QueryBuilder conditions.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
    }


    public DownloadDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"download_task\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL );"); // 0: bookId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"download_task\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Download entity) {
        // Statements are reused, so bindings are cleared first; a null bookId then leaves position
        // 1 unbound, which SQLite reads as NULL and the NOT NULL key refuses.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Download entity) {
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so with offset 0 the key
        // is read from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Download readEntity(Cursor cursor, int offset) {
        Download entity = new Download( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // bookId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Download entity, int offset) {
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /**
     * Returns the caller-set bookId rather than rowId, because the key is a text column and not
     * the SQLite row number.
     */
    @Override
    protected final String updateKeyAfterInsert(Download entity, long rowId) {
        return entity.getBookId();
    }
    
    @Override
    public String getKey(Download entity) {
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Download entity) {
        // An entity whose bookId is null counts as having no key, so it cannot be found, updated
        // or deleted by key.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update and refresh to work with existing rows by their bookId.
        return true;
    }
    
}
