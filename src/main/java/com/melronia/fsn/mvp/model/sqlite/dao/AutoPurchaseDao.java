/*
 * Maps AutoPurchase entities to rows of auto_purchase for greenDAO. createTable builds the table,
 * the bindValues pair writes an entity into an insert or update statement, and the readEntity pair
 * turns a cursor row back into an entity. All of them share one column order: a Properties
 * ordinal, a cursor offset and a bind position minus one name the same column. The key is the book
 * id itself, so the row id SQLite assigns is ignored.
 */
package com.melronia.fsn.mvp.model.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melronia.fsn.mvp.model.entity.AutoPurchase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "auto_purchase".
 * Keyed by book_id: one setting per book.
 */
public class AutoPurchaseDao extends AbstractDao<AutoPurchase, String> {

    public static final String TABLENAME = "auto_purchase";

    /**
     * Properties of entity AutoPurchase.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks book_id as the primary key, and each ordinal equals the column's
         * place in createTable.
         */
        public final static Property Book_id = new Property(0, String.class, "book_id", true, "BOOK_ID");
        public final static Property Book_name = new Property(1, String.class, "book_name", false, "BOOK_NAME");
        public final static Property Book_cover = new Property(2, String.class, "book_cover", false, "BOOK_COVER");
        public final static Property Auto_purchase = new Property(3, boolean.class, "auto_purchase", false, "AUTO_PURCHASE");
        public final static Property Modify_time = new Property(4, java.util.Date.class, "modify_time", false, "MODIFY_TIME");
    }


    public AutoPurchaseDao(DaoConfig config) {
        super(config);
    }
    
    public AutoPurchaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the call does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"auto_purchase\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: book_id
                "\"BOOK_NAME\" TEXT," + // 1: book_name
                "\"BOOK_COVER\" TEXT," + // 2: book_cover
                "\"AUTO_PURCHASE\" INTEGER NOT NULL ," + // 3: auto_purchase
                "\"MODIFY_TIME\" INTEGER);"); // 4: modify_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"auto_purchase\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AutoPurchase entity) {
        // clearBindings resets every position to NULL, so a null field that is skipped is written
        // as NULL rather than keeping a value from the previous entity.
        stmt.clearBindings();
 
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(1, book_id);
        }
 
        String book_name = entity.getBook_name();
        if (book_name != null) {
            stmt.bindString(2, book_name);
        }
 
        String book_cover = entity.getBook_cover();
        if (book_cover != null) {
            stmt.bindString(3, book_cover);
        }
        // Stored as 1 or 0 in a NOT NULL column, so the flag is never null.
        stmt.bindLong(4, entity.getAuto_purchase() ? 1L: 0L);
 
        java.util.Date modify_time = entity.getModify_time();
        if (modify_time != null) {
            // Dates are written as epoch milliseconds; a null date leaves the column NULL.
            stmt.bindLong(5, modify_time.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AutoPurchase entity) {
        // Makes the same bindings as the DatabaseStatement form, for the path through Android's
        // SQLiteStatement. Change both forms together.
        stmt.clearBindings();
 
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(1, book_id);
        }
 
        String book_name = entity.getBook_name();
        if (book_name != null) {
            stmt.bindString(2, book_name);
        }
 
        String book_cover = entity.getBook_cover();
        if (book_cover != null) {
            stmt.bindString(3, book_cover);
        }
        stmt.bindLong(4, entity.getAuto_purchase() ? 1L: 0L);
 
        java.util.Date modify_time = entity.getModify_time();
        if (modify_time != null) {
            stmt.bindLong(5, modify_time.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, and the key sits at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public AutoPurchase readEntity(Cursor cursor, int offset) {
        // Reads the columns in createTable order. Nullable columns check isNull first, and the
        // boolean is read as a short that is true when nonzero.
        AutoPurchase entity = new AutoPurchase( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // book_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // book_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // book_cover
            cursor.getShort(offset + 3) != 0, // auto_purchase
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // modify_time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AutoPurchase entity, int offset) {
        // Overwrites every field of an existing entity from the row, to refresh an object already
        // held.
        entity.setBook_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBook_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBook_cover(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuto_purchase(cursor.getShort(offset + 3) != 0);
        entity.setModify_time(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(AutoPurchase entity, long rowId) {
        // The key is the book id the caller chose, so the SQLite rowId goes unused.
        return entity.getBook_id();
    }
    
    @Override
    public String getKey(AutoPurchase entity) {
        if(entity != null) {
            return entity.getBook_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AutoPurchase entity) {
        // Reports whether the entity has a book id to serve as its key.
        return entity.getBook_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true: fields of this entity can be set after creation, as the second readEntity
        // does.
        return true;
    }
    
}
