/*
 * Stores search history in search_history, keyed by the searched name, with an author and a modify
 * time. The modify time goes into an INTEGER column as milliseconds and comes back as a Date. A
 * null in either nullable column stays null on the way in and on the way out. The second
 * readEntity form fills an object that already exists, so the base DAO can refresh a cached
 * History in place instead of building a new one.
 */
package com.melronia.fsn.mvp.model.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melronia.fsn.mvp.model.entity.History;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "search_history".
 * Keyed by the searched name, so searching a name again replaces its row.
 */
public class HistoryDao extends AbstractDao<History, String> {

    public static final String TABLENAME = "search_history";

    /**
     * Properties of entity History.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 must match the column order in createTable, the statement positions 1 to
         * 3 and the cursor offsets read below.
         */
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
        public final static Property Author = new Property(1, String.class, "author", false, "AUTHOR");
        public final static Property Modify_time = new Property(2, java.util.Date.class, "modify_time", false, "MODIFY_TIME");
    }


    public HistoryDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTHOR and MODIFY_TIME accept NULL, while NAME, the key, does not; MODIFY_TIME is
        // INTEGER because the Date is stored as a long.
        db.execSQL("CREATE TABLE " + constraint + "\"search_history\" (" + //
                "\"NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: name
                "\"AUTHOR\" TEXT," + // 1: author
                "\"MODIFY_TIME\" INTEGER);"); // 2: modify_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"search_history\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, History entity) {
        // Statements are reused, so bindings are cleared first; otherwise a null author or time
        // would keep the value bound for the previous entity.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(2, author);
        }
 
        java.util.Date modify_time = entity.getModify_time();
        if (modify_time != null) {
            // getTime gives milliseconds since the epoch, so a Date one second after it binds
            // 1000.
            stmt.bindLong(3, modify_time.getTime());
        }
    }

    /**
     * The same binding for the platform statement type; the two overloads have to stay in step,
     * with the same positions and null checks.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, History entity) {
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(2, author);
        }
 
        java.util.Date modify_time = entity.getModify_time();
        if (modify_time != null) {
            stmt.bindLong(3, modify_time.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public History readEntity(Cursor cursor, int offset) {
        // isNull is checked before getLong because getLong on a NULL column does not give null,
        // and its value would otherwise become a real Date.
        History entity = new History( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // author
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)) // modify_time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, History entity, int offset) {
        // Fills an existing History in the same column order as the constructor call above.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAuthor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModify_time(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(History entity, long rowId) {
        // rowId is ignored, because the key is the name the caller set.
        return entity.getName();
    }
    
    @Override
    public String getKey(History entity) {
        if(entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(History entity) {
        // A History with a null name has no key, so the base DAO cannot update or delete it by
        // key.
        return entity.getName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
