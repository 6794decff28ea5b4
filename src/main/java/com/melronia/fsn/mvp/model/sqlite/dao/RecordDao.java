/*
 * Keeps one reading position per book in book_record: the book id as a text key, the current
 * chapter's id and name, and the int fields index and page. Properties ordinals, createTable
 * columns and cursor offsets all use the order 0 to 4, and statement positions are the same order
 * shifted by one. A new column therefore has to be added to all of them together. The three text
 * fields may be null, while index and page are primitives stored in NOT NULL columns and always
 * bound.
 */
package com.melronia.fsn.mvp.model.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melronia.fsn.mvp.model.entity.Record;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "book_record".
 * Keyed by book_id: one reading record per book, the target of BookDao's deep join.
 */
public class RecordDao extends AbstractDao<Record, String> {

    public static final String TABLENAME = "book_record";

    /**
     * Properties of entity Record.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Book_id = new Property(0, String.class, "book_id", true, "BOOK_ID");
        public final static Property Chapter_id = new Property(1, String.class, "chapter_id", false, "CHAPTER_ID");
        public final static Property Chapter_name = new Property(2, String.class, "chapter_name", false, "CHAPTER_NAME");
        /**
         * The property and column are named INDEX, an SQL keyword, which createTable and
         * QueryBuilder handle only because the column names are quoted.
         */
        public final static Property Index = new Property(3, int.class, "index", false, "INDEX");
        public final static Property Page = new Property(4, int.class, "page", false, "PAGE");
    }


    public RecordDao(DaoConfig config) {
        super(config);
    }
    
    public RecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The two int columns are NOT NULL with no default, which holds because bindValues always
        // binds them.
        db.execSQL("CREATE TABLE " + constraint + "\"book_record\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: book_id
                "\"CHAPTER_ID\" TEXT," + // 1: chapter_id
                "\"CHAPTER_NAME\" TEXT," + // 2: chapter_name
                "\"INDEX\" INTEGER NOT NULL ," + // 3: index
                "\"PAGE\" INTEGER NOT NULL );"); // 4: page
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"book_record\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Record entity) {
        // Clearing first keeps a null chapter id or name from reusing the value bound for the last
        // Record.
        stmt.clearBindings();
 
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(1, book_id);
        }
 
        String chapter_id = entity.getChapter_id();
        if (chapter_id != null) {
            stmt.bindString(2, chapter_id);
        }
 
        String chapter_name = entity.getChapter_name();
        if (chapter_name != null) {
            stmt.bindString(3, chapter_name);
        }
        // The int values widen to long for binding, so index 12 binds 12; no null check is needed
        // for primitives.
        stmt.bindLong(4, entity.getIndex());
        stmt.bindLong(5, entity.getPage());
    }

    /**
     * Same binding for the platform statement type; keep the positions identical to the overload
     * above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Record entity) {
        stmt.clearBindings();
 
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(1, book_id);
        }
 
        String chapter_id = entity.getChapter_id();
        if (chapter_id != null) {
            stmt.bindString(2, chapter_id);
        }
 
        String chapter_name = entity.getChapter_name();
        if (chapter_name != null) {
            stmt.bindString(3, chapter_name);
        }
        stmt.bindLong(4, entity.getIndex());
        stmt.bindLong(5, entity.getPage());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Record readEntity(Cursor cursor, int offset) {
        // Offsets 3 and 4 are read with getInt and no null check, because those columns are NOT
        // NULL.
        Record entity = new Record( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // book_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chapter_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chapter_name
            cursor.getInt(offset + 3), // index
            cursor.getInt(offset + 4) // page
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Record entity, int offset) {
        // Fills an existing Record in place, in the same order, when the base DAO refreshes an
        // object it already holds.
        entity.setBook_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChapter_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapter_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIndex(cursor.getInt(offset + 3));
        entity.setPage(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Record entity, long rowId) {
        // rowId is ignored, because the key stays the book_id the caller set.
        return entity.getBook_id();
    }
    
    @Override
    public String getKey(Record entity) {
        if(entity != null) {
            return entity.getBook_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Record entity) {
        // A Record without a book_id has no key, so the base DAO cannot update or delete it by
        // key.
        return entity.getBook_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update and refresh to write and read existing rows by book_id.
        return true;
    }
    
}
