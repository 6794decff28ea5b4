/*
 * Maps Chapter entities to rows of book_chapter, with a key built from the book and chapter ids
 * rather than stored on the entity. getKey is the one place that builds it: bindValues writes it
 * into column ID, and updateKeyAfterInsert and hasKey both use it. readEntity skips column 0
 * because the entity yields its key again from book_id and chapter_id. createTable, the bind and
 * read pairs and Properties share one column order, where an ordinal equals a cursor offset and a
 * bind position minus one.
 */
package com.melronia.fsn.mvp.model.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melronia.fsn.mvp.model.entity.Chapter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "book_chapter".
 * Keyed by the column ID, which holds book_id + "/" + chapter_id and is not a field of
 * Chapter: chapter ids are not unique across books (every book's title page has the id "0"),
 * so a key of chapter_id alone would let one book's chapters replace another's. The other
 * columns follow Chapter's fields in order. A chapter without book_id or chapter_id has no key.
 */
public class ChapterDao extends AbstractDao<Chapter, String> {

    public static final String TABLENAME = "book_chapter";

    /**
     * Properties of entity Chapter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property Id serves queries by key; its value comes from getKey, not from a getter.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Chapter_id = new Property(1, String.class, "chapter_id", false, "CHAPTER_ID");
        public final static Property Book_id = new Property(2, String.class, "book_id", false, "BOOK_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        /**
         * The column INDEX is quoted everywhere because INDEX is an SQL keyword.
         */
        public final static Property Index = new Property(4, int.class, "index", false, "INDEX");
        public final static Property Path = new Property(5, String.class, "path", false, "PATH");
        public final static Property Version = new Property(6, String.class, "version", false, "VERSION");
        public final static Property Word_count = new Property(7, int.class, "word_count", false, "WORD_COUNT");
        public final static Property Is_buy = new Property(8, boolean.class, "is_buy", false, "IS_BUY");
        /**
         * The field isTitlePage keeps its camel case; its column is IS_TITLE_PAGE.
         */
        public final static Property IsTitlePage = new Property(9, boolean.class, "isTitlePage", false, "IS_TITLE_PAGE");
        public final static Property Cache_type = new Property(10, int.class, "cache_type", false, "CACHE_TYPE");
        public final static Property ContentType = new Property(11, String.class, "contentType", false, "CONTENT_TYPE");
    }


    public ChapterDao(DaoConfig config) {
        super(config);
    }
    
    public ChapterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is left untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every NOT NULL column maps to an int or boolean field, so those columns are always
        // bound. Text columns other than ID may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"book_chapter\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CHAPTER_ID\" TEXT," + // 1: chapter_id
                "\"BOOK_ID\" TEXT," + // 2: book_id
                "\"NAME\" TEXT," + // 3: name
                "\"INDEX\" INTEGER NOT NULL ," + // 4: index
                "\"PATH\" TEXT," + // 5: path
                "\"VERSION\" TEXT," + // 6: version
                "\"WORD_COUNT\" INTEGER NOT NULL ," + // 7: word_count
                "\"IS_BUY\" INTEGER NOT NULL ," + // 8: is_buy
                "\"IS_TITLE_PAGE\" INTEGER NOT NULL ," + // 9: isTitlePage
                "\"CACHE_TYPE\" INTEGER NOT NULL ," + // 10: cache_type
                "\"CONTENT_TYPE\" TEXT);"); // 11: contentType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"book_chapter\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Chapter entity) {
        // clearBindings resets every position to NULL first, so each null field that is skipped is
        // stored as NULL.
        stmt.clearBindings();
 
        // The key is computed, not read from a field: book "12" with chapter "5" binds "12/5" at
        // position 1.
        String id = getKey(entity);
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String chapter_id = entity.getChapter_id();
        if (chapter_id != null) {
            stmt.bindString(2, chapter_id);
        }
 
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(3, book_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        // index binds at position 5, one past its ordinal 4.
        stmt.bindLong(5, entity.getIndex());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(7, version);
        }
        // word_count and cache_type are ints written as given, with no range check.
        stmt.bindLong(8, entity.getWord_count());
        // is_buy and isTitlePage are written as 1 or 0 into NOT NULL columns.
        stmt.bindLong(9, entity.getIs_buy() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsTitlePage() ? 1L: 0L);
        stmt.bindLong(11, entity.getCache_type());
 
        // contentType is the last column, at position 12; a null value stores NULL.
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(12, contentType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Chapter entity) {
        // Makes the same bindings as the DatabaseStatement form, through Android's
        // SQLiteStatement. Keep the two in step when a column changes.
        stmt.clearBindings();
 
        String id = getKey(entity);
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String chapter_id = entity.getChapter_id();
        if (chapter_id != null) {
            stmt.bindString(2, chapter_id);
        }
 
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(3, book_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getIndex());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(7, version);
        }
        stmt.bindLong(8, entity.getWord_count());
        stmt.bindLong(9, entity.getIs_buy() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsTitlePage() ? 1L: 0L);
        stmt.bindLong(11, entity.getCache_type());
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(12, contentType);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the composite key as text from offset + 0, for example "12/5".
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Chapter readEntity(Cursor cursor, int offset) {
        // Starts at offset + 1 because the constructor takes no key. getKey rebuilds the key from
        // book_id and chapter_id, so a row written as "12/5" reads back with the same key.
        Chapter entity = new Chapter( //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chapter_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // book_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4), // index
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // path
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // version
            cursor.getInt(offset + 7), // word_count
            cursor.getShort(offset + 8) != 0, // is_buy
            cursor.getShort(offset + 9) != 0, // isTitlePage
            cursor.getInt(offset + 10), // cache_type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // contentType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Chapter entity, int offset) {
        // Refreshes an existing entity from the row, again skipping column 0. Changing book_id or
        // chapter_id here changes what getKey returns.
        entity.setChapter_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBook_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIndex(cursor.getInt(offset + 4));
        entity.setPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVersion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWord_count(cursor.getInt(offset + 7));
        // Booleans come back as shorts and are true when nonzero.
        entity.setIs_buy(cursor.getShort(offset + 8) != 0);
        entity.setIsTitlePage(cursor.getShort(offset + 9) != 0);
        entity.setCache_type(cursor.getInt(offset + 10));
        entity.setContentType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Chapter entity, long rowId) {
        // Ignores rowId: SQLite's row number is not the key, and the composite key is already
        // known before the insert.
        return getKey(entity);
    }
    
    @Override
    public String getKey(Chapter entity) {
        // Both parts must be present. For example, book "12" with chapter "0" gives "12/0",
        // distinct from "7/0" for another book's title page, while a null book_id gives null.
        if(entity != null) {
            String book_id = entity.getBook_id();
            String chapter_id = entity.getChapter_id();
            return book_id != null && chapter_id != null ? book_id + "/" + chapter_id : null;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Chapter entity) {
        // A chapter missing either id reports no key.
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, since Chapter's fields can be set after creation, as the second readEntity
        // does.
        return true;
    }
    
}
