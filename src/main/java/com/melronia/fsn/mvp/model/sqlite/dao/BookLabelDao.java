/*
 * Maps BookLabel entities to rows of book_label. Each row records a book, a chapter by id, name
 * and index, a page index with its text, and the font size and line mode that were in force.
 * createTable, both bindValues forms and both readEntity forms follow one column order, where a
 * Properties ordinal equals the cursor offset and the bind position minus one. The id is left to
 * SQLite: an entity inserted with a null id gets the new row id written back by
 * updateKeyAfterInsert.
 */
package com.melronia.fsn.mvp.model.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melronia.fsn.mvp.model.entity.BookLabel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "book_label".
 * Keyed by an autoincrement id, set on the entity after insert.
 */
public class BookLabelDao extends AbstractDao<BookLabel, Long> {

    public static final String TABLENAME = "book_label";

    /**
     * Properties of entity BookLabel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Maps the id field to the column _id, the name Android cursor adapters expect for a row
         * id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Book_id = new Property(1, String.class, "book_id", false, "BOOK_ID");
        public final static Property Chapter_id = new Property(2, String.class, "chapter_id", false, "CHAPTER_ID");
        public final static Property Chapter_name = new Property(3, String.class, "chapter_name", false, "CHAPTER_NAME");
        /**
         * The int columns are NOT NULL, so an entity's zero values are stored as 0, never as NULL.
         */
        public final static Property Chapter_index = new Property(4, int.class, "chapter_index", false, "CHAPTER_INDEX");
        public final static Property Page_index = new Property(5, int.class, "page_index", false, "PAGE_INDEX");
        /**
         * The field pageContent keeps its camel case, while its column is PAGE_CONTENT.
         */
        public final static Property PageContent = new Property(6, String.class, "pageContent", false, "PAGE_CONTENT");
        public final static Property Text_font_size = new Property(7, int.class, "text_font_size", false, "TEXT_FONT_SIZE");
        public final static Property Line_extra_mode = new Property(8, int.class, "line_extra_mode", false, "LINE_EXTRA_MODE");
    }


    public BookLabelDao(DaoConfig config) {
        super(config);
    }
    
    public BookLabelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is left as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids and never reuses the id
        // of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"book_label\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_ID\" TEXT," + // 1: book_id
                "\"CHAPTER_ID\" TEXT," + // 2: chapter_id
                "\"CHAPTER_NAME\" TEXT," + // 3: chapter_name
                "\"CHAPTER_INDEX\" INTEGER NOT NULL ," + // 4: chapter_index
                "\"PAGE_INDEX\" INTEGER NOT NULL ," + // 5: page_index
                "\"PAGE_CONTENT\" TEXT," + // 6: pageContent
                "\"TEXT_FONT_SIZE\" INTEGER NOT NULL ," + // 7: text_font_size
                "\"LINE_EXTRA_MODE\" INTEGER NOT NULL );"); // 8: line_extra_mode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"book_label\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookLabel entity) {
        // clearBindings resets every position to NULL first, so each null field that is skipped is
        // written as NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, so on insert SQLite picks the next id; an id that is set is
        // written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(2, book_id);
        }
 
        String chapter_id = entity.getChapter_id();
        if (chapter_id != null) {
            stmt.bindString(3, chapter_id);
        }
 
        String chapter_name = entity.getChapter_name();
        if (chapter_name != null) {
            stmt.bindString(4, chapter_name);
        }
        // Positions are 1-based: chapter_index has ordinal 4 and binds at position 5.
        stmt.bindLong(5, entity.getChapter_index());
        stmt.bindLong(6, entity.getPage_index());
 
        String pageContent = entity.getPageContent();
        if (pageContent != null) {
            stmt.bindString(7, pageContent);
        }
        // Font size and line mode are bound as given, with no range check here.
        stmt.bindLong(8, entity.getText_font_size());
        stmt.bindLong(9, entity.getLine_extra_mode());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookLabel entity) {
        // Makes the same bindings as the DatabaseStatement form, through Android's
        // SQLiteStatement. A column changed in one form must change in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(2, book_id);
        }
 
        String chapter_id = entity.getChapter_id();
        if (chapter_id != null) {
            stmt.bindString(3, chapter_id);
        }
 
        String chapter_name = entity.getChapter_name();
        if (chapter_name != null) {
            stmt.bindString(4, chapter_name);
        }
        stmt.bindLong(5, entity.getChapter_index());
        stmt.bindLong(6, entity.getPage_index());
 
        String pageContent = entity.getPageContent();
        if (pageContent != null) {
            stmt.bindString(7, pageContent);
        }
        stmt.bindLong(8, entity.getText_font_size());
        stmt.bindLong(9, entity.getLine_extra_mode());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BookLabel readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row in column order. The text columns check isNull, and the
        // NOT NULL int columns are read directly.
        BookLabel entity = new BookLabel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // book_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chapter_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chapter_name
            cursor.getInt(offset + 4), // chapter_index
            cursor.getInt(offset + 5), // page_index
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pageContent
            cursor.getInt(offset + 7), // text_font_size
            cursor.getInt(offset + 8) // line_extra_mode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookLabel entity, int offset) {
        // Refreshes an existing entity in place, setting every field from the row, the id
        // included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBook_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapter_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapter_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChapter_index(cursor.getInt(offset + 4));
        entity.setPage_index(cursor.getInt(offset + 5));
        entity.setPageContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setText_font_size(cursor.getInt(offset + 7));
        entity.setLine_extra_mode(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BookLabel entity, long rowId) {
        // Writes the new row id into the entity so it can be updated or deleted by key afterwards.
        // For example, the first insert into an empty table gets id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the id, which stays null until the entity is inserted or given one.
     */
    @Override
    public Long getKey(BookLabel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookLabel entity) {
        // False for a label that has not yet been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, since the entity's fields, the id among them, can be set after creation.
        return true;
    }
    
}
