/*
 * Keeps a book's metadata as plain fields with getter and setter pairs and carries it between the
 * network layer, the database layer and other Android components. Parcel stores no field names, so
 * the Parcel constructor and writeToParcel must read and write the same fields in the same order
 * and with the same types; a new field must be added at the same position in both. The reading
 * record is cached against the id it was resolved for and is reloaded only when that id changes.
 * getNovelTypeIndex turns the type and the update-tip flag into a row type for the shelf list.
 */
package com.melronia.fsn.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.melronia.fsn.enums.BookTypeEnum;

import org.greenrobot.greendao.AbstractDaoSession;

import java.util.List;

/**
 * A book: parsed by Gson from the backend (field names are the JSON names) and stored by greenDAO
 * in the table "bookshelf" (BookDao: the columns, their order and the constructor below).
 * The reading record (table book_record, keyed by the book id) is a to-one relation resolved
 * through the DAO session; the chapter list and the mark* flags are not columns.
 * Parcelable so the reader can be opened with it: the columns and the mark* and start index travel,
 * the chapters and the record do not.
 */
public class Book implements Parcelable {

    /**
     * Primary key of the book; getRecord also uses it as the key of the reading record to load, so
     * changing it makes the next getRecord reload.
     */
    private String id;
    private int attribute;
    private String author;
    private int category_id;
    private String category_name;
    private float rating_score;
    private int popularity;
    private double top_rank;
    private int category_rank;
    private int chapter_count;
    private double chapter_price;
    private boolean completed;
    private String cp_list_url;
    private String cps_path;
    private String default_url;
    private String desc_info;
    private int free_chapter_count;
    private String image_url;
    private int index;
    private String key;
    private String last_version;
    private String last_version_v2;
    private String long_copyright;
    private String name;
    private int newest_chapter;
    private int pay_type;
    private double price;
    private String related_id;
    private String short_copyright;
    private String source;
    private int update_type;
    private int word_count;
    /**
     * Compared with BookTypeEnum.ADD in getNovelTypeIndex to recognise the placeholder entry; any
     * other value counts as an ordinary book.
     */
    private int novel_type;
    private int mode;
    /**
     * Nullable. It crosses a Parcel as epoch milliseconds, with -1 written in place of null, and
     * modify_time is handled the same way.
     */
    private java.util.Date create_time;
    private java.util.Date modify_time;
    private boolean update;
    /**
     * Public in addition to its accessors, so it can be changed directly without setIsRead.
     */
    public boolean isRead;
    /**
     * When true, and the book is not the placeholder, getNovelTypeIndex returns 1 instead of 0.
     */
    private boolean tipUpdate;
    private String newest_chapter_name;
    private int from_position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAttribute() {
        return attribute;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public float getRating_score() {
        return rating_score;
    }

    public void setRating_score(float rating_score) {
        this.rating_score = rating_score;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public double getTop_rank() {
        return top_rank;
    }

    public void setTop_rank(double top_rank) {
        this.top_rank = top_rank;
    }

    public int getCategory_rank() {
        return category_rank;
    }

    public void setCategory_rank(int category_rank) {
        this.category_rank = category_rank;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public double getChapter_price() {
        return chapter_price;
    }

    public void setChapter_price(double chapter_price) {
        this.chapter_price = chapter_price;
    }

    public boolean getCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getCp_list_url() {
        return cp_list_url;
    }

    public void setCp_list_url(String cp_list_url) {
        this.cp_list_url = cp_list_url;
    }

    public String getCps_path() {
        return cps_path;
    }

    public void setCps_path(String cps_path) {
        this.cps_path = cps_path;
    }

    public String getDefault_url() {
        return default_url;
    }

    public void setDefault_url(String default_url) {
        this.default_url = default_url;
    }

    public String getDesc_info() {
        return desc_info;
    }

    public void setDesc_info(String desc_info) {
        this.desc_info = desc_info;
    }

    public int getFree_chapter_count() {
        return free_chapter_count;
    }

    public void setFree_chapter_count(int free_chapter_count) {
        this.free_chapter_count = free_chapter_count;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLast_version() {
        return last_version;
    }

    public void setLast_version(String last_version) {
        this.last_version = last_version;
    }

    public String getLast_version_v2() {
        return last_version_v2;
    }

    public void setLast_version_v2(String last_version_v2) {
        this.last_version_v2 = last_version_v2;
    }

    public String getLong_copyright() {
        return long_copyright;
    }

    public void setLong_copyright(String long_copyright) {
        this.long_copyright = long_copyright;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNewest_chapter() {
        return newest_chapter;
    }

    public void setNewest_chapter(int newest_chapter) {
        this.newest_chapter = newest_chapter;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRelated_id() {
        return related_id;
    }

    public void setRelated_id(String related_id) {
        this.related_id = related_id;
    }

    public String getShort_copyright() {
        return short_copyright;
    }

    public void setShort_copyright(String short_copyright) {
        this.short_copyright = short_copyright;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(int update_type) {
        this.update_type = update_type;
    }

    public int getWord_count() {
        return word_count;
    }

    public void setWord_count(int word_count) {
        this.word_count = word_count;
    }

    public int getNovel_type() {
        return novel_type;
    }

    public void setNovel_type(int novel_type) {
        this.novel_type = novel_type;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public java.util.Date getCreate_time() {
        return create_time;
    }

    public void setCreate_time(java.util.Date create_time) {
        this.create_time = create_time;
    }

    public java.util.Date getModify_time() {
        return modify_time;
    }

    public void setModify_time(java.util.Date modify_time) {
        this.modify_time = modify_time;
    }

    public boolean getUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean getTipUpdate() {
        return tipUpdate;
    }

    public void setTipUpdate(boolean tipUpdate) {
        this.tipUpdate = tipUpdate;
    }

    public String getNewest_chapter_name() {
        return newest_chapter_name;
    }

    public void setNewest_chapter_name(String newest_chapter_name) {
        this.newest_chapter_name = newest_chapter_name;
    }

    public int getFrom_position() {
        return from_position;
    }

    public void setFrom_position(int from_position) {
        this.from_position = from_position;
    }

    /** Set by the off-shelf check (checkStatus); shown as "本书已下架". */
    public boolean markOffShelf;

    /** Selected for deletion in the bookshelf's edit mode. */
    public boolean markDelete;

    /** Chapter index a new reading record starts at. */
    public int firstsStartChapterIndex;

    /**
     * Not written to the Parcel, so a Book rebuilt from one has null here. getBookChapterList and
     * getBookChapters both return this same list.
     */
    private List<Chapter> bookChapterList;

    /**
     * Cached reading record; read it through getRecord, which may replace it with a fresh load
     * when a DAO session is set.
     */
    private Record record;

    /**
     * Id that the cached record was loaded or set for; null means not resolved yet. It is
     * transient, so Java serialization skips it, and Gson skips it by default.
     */
    private transient String record__resolvedKey;

    /** Used to resolve relations. */
    private transient AbstractDaoSession daoSession;

    /**
     * Leaves every field at its Java default (null, 0 or false), for code that fills the book
     * through setters or reflection.
     */
    public Book() {
    }

    /**
     * Takes the column values in field declaration order and sets each one. The mark* flags, the
     * start chapter index, the chapter list, the record and the session keep their defaults.
     */
    public Book(
            String id,
            int attribute,
            String author,
            int category_id,
            String category_name,
            float rating_score,
            int popularity,
            double top_rank,
            int category_rank,
            int chapter_count,
            double chapter_price,
            boolean completed,
            String cp_list_url,
            String cps_path,
            String default_url,
            String desc_info,
            int free_chapter_count,
            String image_url,
            int index,
            String key,
            String last_version,
            String last_version_v2,
            String long_copyright,
            String name,
            int newest_chapter,
            int pay_type,
            double price,
            String related_id,
            String short_copyright,
            String source,
            int update_type,
            int word_count,
            int novel_type,
            int mode,
            java.util.Date create_time,
            java.util.Date modify_time,
            boolean update,
            boolean isRead,
            boolean tipUpdate,
            String newest_chapter_name,
            int from_position) {
        this.id = id;
        this.attribute = attribute;
        this.author = author;
        this.category_id = category_id;
        this.category_name = category_name;
        this.rating_score = rating_score;
        this.popularity = popularity;
        this.top_rank = top_rank;
        this.category_rank = category_rank;
        this.chapter_count = chapter_count;
        this.chapter_price = chapter_price;
        this.completed = completed;
        this.cp_list_url = cp_list_url;
        this.cps_path = cps_path;
        this.default_url = default_url;
        this.desc_info = desc_info;
        this.free_chapter_count = free_chapter_count;
        this.image_url = image_url;
        this.index = index;
        this.key = key;
        this.last_version = last_version;
        this.last_version_v2 = last_version_v2;
        this.long_copyright = long_copyright;
        this.name = name;
        this.newest_chapter = newest_chapter;
        this.pay_type = pay_type;
        this.price = price;
        this.related_id = related_id;
        this.short_copyright = short_copyright;
        this.source = source;
        this.update_type = update_type;
        this.word_count = word_count;
        this.novel_type = novel_type;
        this.mode = mode;
        this.create_time = create_time;
        this.modify_time = modify_time;
        this.update = update;
        this.isRead = isRead;
        this.tipUpdate = tipUpdate;
        this.newest_chapter_name = newest_chapter_name;
        this.from_position = from_position;
    }

    /**
     * Reads in exactly the order writeToParcel writes; reading one value out of place shifts every
     * later value. Booleans come from a single byte, and any non-zero byte reads as true.
     */
    protected Book(Parcel in) {
        id = in.readString();
        attribute = in.readInt();
        author = in.readString();
        category_id = in.readInt();
        category_name = in.readString();
        rating_score = in.readFloat();
        popularity = in.readInt();
        top_rank = in.readDouble();
        category_rank = in.readInt();
        chapter_count = in.readInt();
        chapter_price = in.readDouble();
        completed = in.readByte() != 0;
        cp_list_url = in.readString();
        cps_path = in.readString();
        default_url = in.readString();
        desc_info = in.readString();
        free_chapter_count = in.readInt();
        image_url = in.readString();
        index = in.readInt();
        key = in.readString();
        last_version = in.readString();
        last_version_v2 = in.readString();
        long_copyright = in.readString();
        name = in.readString();
        newest_chapter = in.readInt();
        pay_type = in.readInt();
        price = in.readDouble();
        related_id = in.readString();
        short_copyright = in.readString();
        source = in.readString();
        update_type = in.readInt();
        word_count = in.readInt();
        novel_type = in.readInt();
        mode = in.readInt();
        long create_timeMillis = in.readLong();
        // -1 is the null marker from writeToParcel, and any other value becomes a Date with those
        // milliseconds. Example: 1000 written, then read, gives new Date(1000).
        create_time = create_timeMillis == -1 ? null : new java.util.Date(create_timeMillis);
        long modify_timeMillis = in.readLong();
        modify_time = modify_timeMillis == -1 ? null : new java.util.Date(modify_timeMillis);
        update = in.readByte() != 0;
        isRead = in.readByte() != 0;
        tipUpdate = in.readByte() != 0;
        newest_chapter_name = in.readString();
        from_position = in.readInt();
        // The mark* flags and the start index are not columns but still travel, so a book passed
        // through a Parcel keeps its shelf marks and its first start chapter.
        markOffShelf = in.readByte() != 0;
        markDelete = in.readByte() != 0;
        firstsStartChapterIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(attribute);
        dest.writeString(author);
        dest.writeInt(category_id);
        dest.writeString(category_name);
        dest.writeFloat(rating_score);
        dest.writeInt(popularity);
        dest.writeDouble(top_rank);
        dest.writeInt(category_rank);
        dest.writeInt(chapter_count);
        dest.writeDouble(chapter_price);
        // A boolean goes as one byte, 1 for true and 0 for false, matching the readByte() != 0 on
        // the reading side.
        dest.writeByte((byte) (completed ? 1 : 0));
        dest.writeString(cp_list_url);
        dest.writeString(cps_path);
        dest.writeString(default_url);
        dest.writeString(desc_info);
        dest.writeInt(free_chapter_count);
        dest.writeString(image_url);
        dest.writeInt(index);
        dest.writeString(key);
        dest.writeString(last_version);
        dest.writeString(last_version_v2);
        dest.writeString(long_copyright);
        dest.writeString(name);
        dest.writeInt(newest_chapter);
        dest.writeInt(pay_type);
        dest.writeDouble(price);
        dest.writeString(related_id);
        dest.writeString(short_copyright);
        dest.writeString(source);
        dest.writeInt(update_type);
        dest.writeInt(word_count);
        dest.writeInt(novel_type);
        dest.writeInt(mode);
        // A null date is written as -1, which the reading side turns back into null.
        dest.writeLong(create_time == null ? -1 : create_time.getTime());
        dest.writeLong(modify_time == null ? -1 : modify_time.getTime());
        dest.writeByte((byte) (update ? 1 : 0));
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeByte((byte) (tipUpdate ? 1 : 0));
        dest.writeString(newest_chapter_name);
        dest.writeInt(from_position);
        dest.writeByte((byte) (markOffShelf ? 1 : 0));
        dest.writeByte((byte) (markDelete ? 1 : 0));
        dest.writeInt(firstsStartChapterIndex);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the Parcel, so no content flags are reported.
        return 0;
    }

    /**
     * Android calls this to rebuild a Book from a Parcel, for instance when it arrives as an
     * Intent extra. createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<Book> CREATOR = new Creator<Book>() {
        @Override
        public Book createFromParcel(Parcel in) {
            return new Book(in);
        }

        @Override
        public Book[] newArray(int size) {
            return new Book[size];
        }
    };

    /** Called by BookDao when the entity is loaded or inserted. */
    public void __setDaoSession(AbstractDaoSession daoSession) {
        // Until this is set, getRecord never touches the database and only returns the cached
        // field.
        this.daoSession = daoSession;
    }

    /**
     * The reading record of this book. A book that came from the database loads it by its id on
     * the first call (and again after the id changes); a detached book returns what was set.
     */
    public Record getRecord() {
        // Reads id once, so the check and the load below use the same key even if id changes
        // meanwhile.
        String key = this.id;
        // Loads only when the book has a session and either nothing was resolved yet or the id
        // differs from the resolved one. Example: resolved for id "a", then setId("b"), so the
        // next call loads the record stored under "b".
        if (daoSession != null && (record__resolvedKey == null || !record__resolvedKey.equals(key))) {
            // A null id skips the lookup and caches null; the load itself may return null when no
            // record has this key.
            Record recordNew = key == null ? null : daoSession.load(Record.class, key);
            // The load runs outside the lock. Only the two assignments are locked, so the record
            // and its key always change together, as in setRecord.
            synchronized (this) {
                record = recordNew;
                record__resolvedKey = key;
            }
        }
        return record;
    }

    public void setRecord(Record record) {
        synchronized (this) {
            this.record = record;
            // Marks the record as resolved for the current id, so getRecord returns it without
            // loading until the id changes; this stores nothing in the database.
            record__resolvedKey = id;
        }
    }

    public List<Chapter> getBookChapterList() {
        return bookChapterList;
    }

    /**
     * Returns the same list as getBookChapterList; it stays null until setBookChapters is called.
     */
    public List<Chapter> getBookChapters() {
        return bookChapterList;
    }

    public void setBookChapters(List<Chapter> bookChapters) {
        // Stores the caller's list reference without copying it, so later changes to that list
        // show up here.
        this.bookChapterList = bookChapters;
    }

    /**
     * Item type for the bookshelf list: 2 for the "add a book" placeholder, 1 for a book with an
     * update tip, 0 for any other book.
     */
    public int getNovelTypeIndex() {
        // The placeholder check comes first, so an ADD entry gives 2 even when its tipUpdate is
        // true.
        if (novel_type == BookTypeEnum.ADD.getValue()) {
            return 2;
        }
        // Example: an ordinary book with tipUpdate true gives 1, and with tipUpdate false gives 0.
        return tipUpdate ? 1 : 0;
    }
}
