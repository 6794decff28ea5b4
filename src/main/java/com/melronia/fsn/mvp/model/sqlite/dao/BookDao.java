/*
 * Maps Book objects to rows of the SQLite table "bookshelf" and back, as the greenDAO AbstractDao
 * subclass for that entity, keyed by the String ID column. Properties gives each of the 41 columns
 * an ordinal from 0 to 40, and that one order is shared by createTable, by both bindValues
 * overloads (parameter index = ordinal + 1) and by both readEntity overloads (cursor column =
 * offset + ordinal). The deep-load methods widen the plain select with a LEFT JOIN to book_record
 * through the session's record DAO, read the joined columns after Book's own, and attach them to
 * the book as its record. Any column change must be made consistently in all of these places.
 */
package com.melronia.fsn.mvp.model.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melronia.fsn.mvp.model.entity.Book;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "bookshelf".
 */
public class BookDao extends AbstractDao<Book, String> {

    /**
     * The same table name is also written literally into the SQL in createTable, dropTable and
     * getSelectDeep, so changing this constant alone does not rename the table those statements
     * use.
     */
    public static final String TABLENAME = "bookshelf";

    /**
     * Properties of entity Book.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal that fixes this column's cursor position (offset +
         * ordinal) and bind index (ordinal + 1); the fourth marks the primary key, which only Id
         * sets to true, and the last is the quoted SQL column name.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Attribute = new Property(1, int.class, "attribute", false, "ATTRIBUTE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Category_id = new Property(3, int.class, "category_id", false, "CATEGORY_ID");
        public final static Property Category_name = new Property(4, String.class, "category_name", false, "CATEGORY_NAME");
        /**
         * Stored as REAL but read back with getFloat, so the value round-trips at float precision
         * only.
         */
        public final static Property Rating_score = new Property(5, float.class, "rating_score", false, "RATING_SCORE");
        public final static Property Popularity = new Property(6, int.class, "popularity", false, "POPULARITY");
        public final static Property Top_rank = new Property(7, double.class, "top_rank", false, "TOP_RANK");
        public final static Property Category_rank = new Property(8, int.class, "category_rank", false, "CATEGORY_RANK");
        public final static Property Chapter_count = new Property(9, int.class, "chapter_count", false, "CHAPTER_COUNT");
        public final static Property Chapter_price = new Property(10, double.class, "chapter_price", false, "CHAPTER_PRICE");
        public final static Property Completed = new Property(11, boolean.class, "completed", false, "COMPLETED");
        public final static Property Cp_list_url = new Property(12, String.class, "cp_list_url", false, "CP_LIST_URL");
        public final static Property Cps_path = new Property(13, String.class, "cps_path", false, "CPS_PATH");
        public final static Property Default_url = new Property(14, String.class, "default_url", false, "DEFAULT_URL");
        public final static Property Desc_info = new Property(15, String.class, "desc_info", false, "DESC_INFO");
        public final static Property Free_chapter_count = new Property(16, int.class, "free_chapter_count", false, "FREE_CHAPTER_COUNT");
        public final static Property Image_url = new Property(17, String.class, "image_url", false, "IMAGE_URL");
        /**
         * INDEX, KEY and UPDATE are SQL keywords; they work as column names because createTable
         * and the deep select wrap every column name in double quotes.
         */
        public final static Property Index = new Property(18, int.class, "index", false, "INDEX");
        public final static Property Key = new Property(19, String.class, "key", false, "KEY");
        public final static Property Last_version = new Property(20, String.class, "last_version", false, "LAST_VERSION");
        public final static Property Last_version_v2 = new Property(21, String.class, "last_version_v2", false, "LAST_VERSION_V2");
        public final static Property Long_copyright = new Property(22, String.class, "long_copyright", false, "LONG_COPYRIGHT");
        public final static Property Name = new Property(23, String.class, "name", false, "NAME");
        public final static Property Newest_chapter = new Property(24, int.class, "newest_chapter", false, "NEWEST_CHAPTER");
        public final static Property Pay_type = new Property(25, int.class, "pay_type", false, "PAY_TYPE");
        public final static Property Price = new Property(26, double.class, "price", false, "PRICE");
        public final static Property Related_id = new Property(27, String.class, "related_id", false, "RELATED_ID");
        public final static Property Short_copyright = new Property(28, String.class, "short_copyright", false, "SHORT_COPYRIGHT");
        public final static Property Source = new Property(29, String.class, "source", false, "SOURCE");
        public final static Property Update_type = new Property(30, int.class, "update_type", false, "UPDATE_TYPE");
        public final static Property Word_count = new Property(31, int.class, "word_count", false, "WORD_COUNT");
        public final static Property Novel_type = new Property(32, int.class, "novel_type", false, "NOVEL_TYPE");
        public final static Property Mode = new Property(33, int.class, "mode", false, "MODE");
        /**
         * Dates are stored as INTEGER milliseconds from Date.getTime and rebuilt with new
         * Date(long); a null Date stays SQL NULL.
         */
        public final static Property Create_time = new Property(34, java.util.Date.class, "create_time", false, "CREATE_TIME");
        public final static Property Modify_time = new Property(35, java.util.Date.class, "modify_time", false, "MODIFY_TIME");
        /**
         * Boolean properties are stored as INTEGER 1 or 0 and read back as true for any nonzero
         * value.
         */
        public final static Property Update = new Property(36, boolean.class, "update", false, "UPDATE");
        public final static Property IsRead = new Property(37, boolean.class, "isRead", false, "IS_READ");
        public final static Property TipUpdate = new Property(38, boolean.class, "tipUpdate", false, "TIP_UPDATE");
        public final static Property Newest_chapter_name = new Property(39, String.class, "newest_chapter_name", false, "NEWEST_CHAPTER_NAME");
        public final static Property From_position = new Property(40, int.class, "from_position", false, "FROM_POSITION");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * so attachEntity hands entities a null session and the deep-load methods, which call
     * daoSession.getRecordDao(), cannot run.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, which leaves daoSession null.
     */
    public BookDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session both in the base class and in daoSession, which this class reads for the
     * record DAO and passes to each attached entity.
     */
    public BookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists = true yields CREATE TABLE IF NOT EXISTS "bookshelf" (...),
        // which does nothing when the table already exists, while false makes an existing table an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns because a Java int, double or boolean cannot hold
        // null, while String and Date fields get nullable columns; booleans use INTEGER and Dates
        // use INTEGER milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"bookshelf\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"ATTRIBUTE\" INTEGER NOT NULL ," + // 1: attribute
                "\"AUTHOR\" TEXT," + // 2: author
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 3: category_id
                "\"CATEGORY_NAME\" TEXT," + // 4: category_name
                "\"RATING_SCORE\" REAL NOT NULL ," + // 5: rating_score
                "\"POPULARITY\" INTEGER NOT NULL ," + // 6: popularity
                "\"TOP_RANK\" REAL NOT NULL ," + // 7: top_rank
                "\"CATEGORY_RANK\" INTEGER NOT NULL ," + // 8: category_rank
                "\"CHAPTER_COUNT\" INTEGER NOT NULL ," + // 9: chapter_count
                "\"CHAPTER_PRICE\" REAL NOT NULL ," + // 10: chapter_price
                "\"COMPLETED\" INTEGER NOT NULL ," + // 11: completed
                "\"CP_LIST_URL\" TEXT," + // 12: cp_list_url
                "\"CPS_PATH\" TEXT," + // 13: cps_path
                "\"DEFAULT_URL\" TEXT," + // 14: default_url
                "\"DESC_INFO\" TEXT," + // 15: desc_info
                "\"FREE_CHAPTER_COUNT\" INTEGER NOT NULL ," + // 16: free_chapter_count
                "\"IMAGE_URL\" TEXT," + // 17: image_url
                "\"INDEX\" INTEGER NOT NULL ," + // 18: index
                "\"KEY\" TEXT," + // 19: key
                "\"LAST_VERSION\" TEXT," + // 20: last_version
                "\"LAST_VERSION_V2\" TEXT," + // 21: last_version_v2
                "\"LONG_COPYRIGHT\" TEXT," + // 22: long_copyright
                "\"NAME\" TEXT," + // 23: name
                "\"NEWEST_CHAPTER\" INTEGER NOT NULL ," + // 24: newest_chapter
                "\"PAY_TYPE\" INTEGER NOT NULL ," + // 25: pay_type
                "\"PRICE\" REAL NOT NULL ," + // 26: price
                "\"RELATED_ID\" TEXT," + // 27: related_id
                "\"SHORT_COPYRIGHT\" TEXT," + // 28: short_copyright
                "\"SOURCE\" TEXT," + // 29: source
                "\"UPDATE_TYPE\" INTEGER NOT NULL ," + // 30: update_type
                "\"WORD_COUNT\" INTEGER NOT NULL ," + // 31: word_count
                "\"NOVEL_TYPE\" INTEGER NOT NULL ," + // 32: novel_type
                "\"MODE\" INTEGER NOT NULL ," + // 33: mode
                "\"CREATE_TIME\" INTEGER," + // 34: create_time
                "\"MODIFY_TIME\" INTEGER," + // 35: modify_time
                "\"UPDATE\" INTEGER NOT NULL ," + // 36: update
                "\"IS_READ\" INTEGER NOT NULL ," + // 37: isRead
                "\"TIP_UPDATE\" INTEGER NOT NULL ," + // 38: tipUpdate
                "\"NEWEST_CHAPTER_NAME\" TEXT," + // 39: newest_chapter_name
                "\"FROM_POSITION\" INTEGER NOT NULL );"); // 40: from_position
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists = false, dropping a table that does not exist raises an SQL error; with
        // true it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"bookshelf\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Book entity) {
        // Clearing first matters because a skipped null field leaves its parameter unbound, and
        // only after clearing does an unbound parameter mean NULL rather than a value left over
        // from the previous entity bound to the same statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL; since ID is declared PRIMARY KEY NOT NULL, SQLite
        // rejects writing such a row.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // SQLite parameters are 1-based, so each bind index is the Properties ordinal plus one;
        // attribute, ordinal 1, binds at index 2.
        stmt.bindLong(2, entity.getAttribute());
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
        stmt.bindLong(4, entity.getCategory_id());
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(5, category_name);
        }
        // A float is widened to double for binding; readEntity narrows it back with getFloat.
        stmt.bindDouble(6, entity.getRating_score());
        stmt.bindLong(7, entity.getPopularity());
        stmt.bindDouble(8, entity.getTop_rank());
        stmt.bindLong(9, entity.getCategory_rank());
        stmt.bindLong(10, entity.getChapter_count());
        stmt.bindDouble(11, entity.getChapter_price());
        // The boolean becomes 1L or 0L so it fits the INTEGER column; readEntity maps any nonzero
        // value back to true.
        stmt.bindLong(12, entity.getCompleted() ? 1L: 0L);
 
        String cp_list_url = entity.getCp_list_url();
        if (cp_list_url != null) {
            stmt.bindString(13, cp_list_url);
        }
 
        String cps_path = entity.getCps_path();
        if (cps_path != null) {
            stmt.bindString(14, cps_path);
        }
 
        String default_url = entity.getDefault_url();
        if (default_url != null) {
            stmt.bindString(15, default_url);
        }
 
        String desc_info = entity.getDesc_info();
        if (desc_info != null) {
            stmt.bindString(16, desc_info);
        }
        stmt.bindLong(17, entity.getFree_chapter_count());
 
        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(18, image_url);
        }
        stmt.bindLong(19, entity.getIndex());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(20, key);
        }
 
        String last_version = entity.getLast_version();
        if (last_version != null) {
            stmt.bindString(21, last_version);
        }
 
        String last_version_v2 = entity.getLast_version_v2();
        if (last_version_v2 != null) {
            stmt.bindString(22, last_version_v2);
        }
 
        String long_copyright = entity.getLong_copyright();
        if (long_copyright != null) {
            stmt.bindString(23, long_copyright);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(24, name);
        }
        stmt.bindLong(25, entity.getNewest_chapter());
        stmt.bindLong(26, entity.getPay_type());
        stmt.bindDouble(27, entity.getPrice());
 
        String related_id = entity.getRelated_id();
        if (related_id != null) {
            stmt.bindString(28, related_id);
        }
 
        String short_copyright = entity.getShort_copyright();
        if (short_copyright != null) {
            stmt.bindString(29, short_copyright);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(30, source);
        }
        stmt.bindLong(31, entity.getUpdate_type());
        stmt.bindLong(32, entity.getWord_count());
        stmt.bindLong(33, entity.getNovel_type());
        stmt.bindLong(34, entity.getMode());
 
        // Bound as milliseconds since the epoch from getTime; readEntity rebuilds the Date from
        // that long, and a null Date leaves the column NULL.
        java.util.Date create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(35, create_time.getTime());
        }
 
        java.util.Date modify_time = entity.getModify_time();
        if (modify_time != null) {
            stmt.bindLong(36, modify_time.getTime());
        }
        // The last three booleans follow the same 1L/0L rule at indexes 37 to 39 (ordinals 36 to
        // 38).
        stmt.bindLong(37, entity.getUpdate() ? 1L: 0L);
        stmt.bindLong(38, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(39, entity.getTipUpdate() ? 1L: 0L);
 
        String newest_chapter_name = entity.getNewest_chapter_name();
        if (newest_chapter_name != null) {
            stmt.bindString(40, newest_chapter_name);
        }
        // Index 41 is the last parameter, matching from_position at ordinal 40, so the statement
        // carries exactly 41 parameters.
        stmt.bindLong(41, entity.getFrom_position());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Book entity) {
        // Same mapping as the DatabaseStatement overload but on Android's SQLiteStatement type;
        // the two must bind identical indexes or rows would differ depending on which statement
        // type wrote them.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getAttribute());
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
        stmt.bindLong(4, entity.getCategory_id());
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(5, category_name);
        }
        stmt.bindDouble(6, entity.getRating_score());
        stmt.bindLong(7, entity.getPopularity());
        stmt.bindDouble(8, entity.getTop_rank());
        stmt.bindLong(9, entity.getCategory_rank());
        stmt.bindLong(10, entity.getChapter_count());
        stmt.bindDouble(11, entity.getChapter_price());
        stmt.bindLong(12, entity.getCompleted() ? 1L: 0L);
 
        String cp_list_url = entity.getCp_list_url();
        if (cp_list_url != null) {
            stmt.bindString(13, cp_list_url);
        }
 
        String cps_path = entity.getCps_path();
        if (cps_path != null) {
            stmt.bindString(14, cps_path);
        }
 
        String default_url = entity.getDefault_url();
        if (default_url != null) {
            stmt.bindString(15, default_url);
        }
 
        String desc_info = entity.getDesc_info();
        if (desc_info != null) {
            stmt.bindString(16, desc_info);
        }
        stmt.bindLong(17, entity.getFree_chapter_count());
 
        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(18, image_url);
        }
        stmt.bindLong(19, entity.getIndex());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(20, key);
        }
 
        String last_version = entity.getLast_version();
        if (last_version != null) {
            stmt.bindString(21, last_version);
        }
 
        String last_version_v2 = entity.getLast_version_v2();
        if (last_version_v2 != null) {
            stmt.bindString(22, last_version_v2);
        }
 
        String long_copyright = entity.getLong_copyright();
        if (long_copyright != null) {
            stmt.bindString(23, long_copyright);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(24, name);
        }
        stmt.bindLong(25, entity.getNewest_chapter());
        stmt.bindLong(26, entity.getPay_type());
        stmt.bindDouble(27, entity.getPrice());
 
        String related_id = entity.getRelated_id();
        if (related_id != null) {
            stmt.bindString(28, related_id);
        }
 
        String short_copyright = entity.getShort_copyright();
        if (short_copyright != null) {
            stmt.bindString(29, short_copyright);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(30, source);
        }
        stmt.bindLong(31, entity.getUpdate_type());
        stmt.bindLong(32, entity.getWord_count());
        stmt.bindLong(33, entity.getNovel_type());
        stmt.bindLong(34, entity.getMode());
 
        java.util.Date create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(35, create_time.getTime());
        }
 
        java.util.Date modify_time = entity.getModify_time();
        if (modify_time != null) {
            stmt.bindLong(36, modify_time.getTime());
        }
        stmt.bindLong(37, entity.getUpdate() ? 1L: 0L);
        stmt.bindLong(38, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(39, entity.getTipUpdate() ? 1L: 0L);
 
        String newest_chapter_name = entity.getNewest_chapter_name();
        if (newest_chapter_name != null) {
            stmt.bindString(40, newest_chapter_name);
        }
        stmt.bindLong(41, entity.getFrom_position());
    }

    @Override
    protected final void attachEntity(Book entity) {
        // Runs the base class's handling first, then gives the entity this DAO's session.
        super.attachEntity(entity);
        // Passes daoSession, which is null when the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the ID column at the given offset, returning null when it is SQL NULL instead
        // of letting getString handle it.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Book readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the Properties ordinals, each read at offset + ordinal; the
        // offset lets the same code read Book from a wider row, such as the deep join where Book's
        // columns begin at 0 and the record's follow.
        Book entity = new Book( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getInt(offset + 1), // attribute
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.getInt(offset + 3), // category_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // category_name
            cursor.getFloat(offset + 5), // rating_score
            cursor.getInt(offset + 6), // popularity
            cursor.getDouble(offset + 7), // top_rank
            cursor.getInt(offset + 8), // category_rank
            cursor.getInt(offset + 9), // chapter_count
            cursor.getDouble(offset + 10), // chapter_price
            cursor.getShort(offset + 11) != 0, // completed
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cp_list_url
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cps_path
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // default_url
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // desc_info
            cursor.getInt(offset + 16), // free_chapter_count
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // image_url
            cursor.getInt(offset + 18), // index
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // key
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // last_version
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // last_version_v2
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // long_copyright
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // name
            cursor.getInt(offset + 24), // newest_chapter
            cursor.getInt(offset + 25), // pay_type
            cursor.getDouble(offset + 26), // price
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // related_id
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // short_copyright
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // source
            cursor.getInt(offset + 30), // update_type
            cursor.getInt(offset + 31), // word_count
            cursor.getInt(offset + 32), // novel_type
            cursor.getInt(offset + 33), // mode
            cursor.isNull(offset + 34) ? null : new java.util.Date(cursor.getLong(offset + 34)), // create_time
            cursor.isNull(offset + 35) ? null : new java.util.Date(cursor.getLong(offset + 35)), // modify_time
            cursor.getShort(offset + 36) != 0, // update
            cursor.getShort(offset + 37) != 0, // isRead
            cursor.getShort(offset + 38) != 0, // tipUpdate
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // newest_chapter_name
            cursor.getInt(offset + 40) // from_position
        );
        // Returns a fresh object each call; identity-scope caching is the base class's concern,
        // not this method's.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Book entity, int offset) {
        // Refreshes an existing instance in place through its setters with the same column mapping
        // as the constructor-based overload, so both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAttribute(cursor.getInt(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory_id(cursor.getInt(offset + 3));
        entity.setCategory_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRating_score(cursor.getFloat(offset + 5));
        entity.setPopularity(cursor.getInt(offset + 6));
        entity.setTop_rank(cursor.getDouble(offset + 7));
        entity.setCategory_rank(cursor.getInt(offset + 8));
        entity.setChapter_count(cursor.getInt(offset + 9));
        entity.setChapter_price(cursor.getDouble(offset + 10));
        // getShort(...) != 0 turns the stored 1 or 0 back into a boolean; a NULL here would read
        // as 0 and give false.
        entity.setCompleted(cursor.getShort(offset + 11) != 0);
        entity.setCp_list_url(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCps_path(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDefault_url(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDesc_info(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFree_chapter_count(cursor.getInt(offset + 16));
        entity.setImage_url(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIndex(cursor.getInt(offset + 18));
        entity.setKey(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLast_version(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLast_version_v2(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLong_copyright(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setNewest_chapter(cursor.getInt(offset + 24));
        entity.setPay_type(cursor.getInt(offset + 25));
        entity.setPrice(cursor.getDouble(offset + 26));
        entity.setRelated_id(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setShort_copyright(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSource(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setUpdate_type(cursor.getInt(offset + 30));
        entity.setWord_count(cursor.getInt(offset + 31));
        entity.setNovel_type(cursor.getInt(offset + 32));
        entity.setMode(cursor.getInt(offset + 33));
        // The isNull check keeps a NULL column from becoming new Date(0); it becomes a null Date
        // instead.
        entity.setCreate_time(cursor.isNull(offset + 34) ? null : new java.util.Date(cursor.getLong(offset + 34)));
        entity.setModify_time(cursor.isNull(offset + 35) ? null : new java.util.Date(cursor.getLong(offset + 35)));
        entity.setUpdate(cursor.getShort(offset + 36) != 0);
        entity.setIsRead(cursor.getShort(offset + 37) != 0);
        entity.setTipUpdate(cursor.getShort(offset + 38) != 0);
        entity.setNewest_chapter_name(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setFrom_position(cursor.getInt(offset + 40));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Book entity, long rowId) {
        // The key is the String ID the caller set before insert, not SQLite's rowId, so rowId is
        // ignored and the entity's own id is returned unchanged.
        return entity.getId();
    }
    
    @Override
    public String getKey(Book entity) {
        // Null-safe: a null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Book entity) {
        // A Book counts as keyed whenever its id is non-null, whether or not a matching row
        // exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because Book has setters for every column, which lets readEntity(cursor, entity,
        // offset) refresh a loaded instance in place.
        return true;
    }
    
    /**
     * Built once on first use by getSelectDeep and reused for every later deep query.
     */
    private String selectDeep;
    
    /**
     * Produces SELECT T.<book columns>,T0.<record columns> FROM bookshelf T LEFT JOIN book_record
     * T0 ON T."ID"=T0."BOOK_ID" with a trailing space; the LEFT JOIN keeps books that have no
     * record, whose T0 columns then come back NULL.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            // Joins the two column lists into one select list, Book's first, so record columns
            // start at index getAllColumns().length.
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getRecordDao().getAllColumns());
            builder.append(" FROM bookshelf T");
            builder.append(" LEFT JOIN book_record T0 ON T.\"ID\"=T0.\"BOOK_ID\"");
            // The trailing space lets callers append a clause such as WHERE directly without
            // inserting a separator.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Book loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads Book's columns starting at cursor index 0, going through the base class so the
        // identity scope and attachEntity apply.
        Book entity = loadCurrent(cursor, 0, lock);
        // The record's columns begin right after Book's own, at index 41, because getSelectDeep
        // lists Book's columns first.
        int offset = getAllColumns().length;

        // Reads the joined book_record columns from that offset with the record DAO and stores the
        // result as the book's record.
        entity.setRecord(loadCurrentOther(daoSession.getRecordDao(), cursor, offset));

        return entity;    
    }
 

    /**
     * Takes a Long although ID is TEXT; the key is compared as a string, so 42L becomes the bind
     * argument "42" and matches only an ID stored exactly as "42".
     */
    public Book loadDeep(Long key) {
        // Book has exactly one primary key column, Id, which the single "=?" condition built below
        // relies on.
        assertSinglePk();
        // A null key returns null without touching the database.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the primary key condition on alias T, giving WHERE T."ID"=? for the key bound
        // below.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row means no book with that ID, so null is returned.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock = true because only this one row is read, so the identity scope is
            // locked just around this read.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every exit path, including the null return and the
            // exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Book objects. */
    public List<Book> loadAllDeepFromCursor(Cursor cursor) {
        // The row count pre-sizes the list and lets the identity scope reserve room for that many
        // entries.
        int count = cursor.getCount();
        List<Book> list = new ArrayList<Book>(count);
        
        // An empty cursor skips the loop and the locking, returning an empty list.
        if (cursor.moveToFirst()) {
            // The identity scope lock is held across the whole loop, which is why each
            // loadCurrentDeep call passes lock = false; the finally block releases it even if
            // reading a row throws.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // Each row gives one Book with its record attached; if a join repeats a book,
                    // the repeat is added to the list again.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Owns the cursor: it is closed after reading even when loadAllDeepFromCursor throws.
     */
    protected List<Book> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Book> queryDeep(String where, String... selectionArg) {
        // The where text is appended straight after the deep select's trailing space, so it must
        // begin with its own keyword and use the T (book) and T0 (record) aliases; for example
        // queryDeep("WHERE T.\"NAME\"=?", "x") binds "x" to the placeholder.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        // The cursor is closed inside loadDeepAllAndCloseCursor, so callers get only the list.
        return loadDeepAllAndCloseCursor(cursor);
    }

}
