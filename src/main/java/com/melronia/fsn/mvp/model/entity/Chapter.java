/*
 * Describes one chapter as both a JSON row and a database row: Gson fills it through its fields,
 * while the no-argument constructor with setters or the full constructor build it otherwise.
 * chapter_id, name, index, path and is_buy are public and also have accessors, so code may read
 * them either way and both routes see the same value. The booleans read false and the ints 0 when
 * a value is absent.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * One chapter of a book's table of contents: parsed by Gson from the chapter list and stored
 * by greenDAO (columns in field order, keyed by book_id and chapter_id together: see ChapterDao).
 * path is the name of the cached text file; the title page is a chapter of its own (isTitlePage,
 * contentType "cover").
 */
public class Chapter {

    /**
     * Not unique on its own across books, so a lookup pairs it with book_id.
     */
    public String chapter_id;
    private String book_id;
    public String name;
    /**
     * Position in the table of contents; it defaults to 0 when absent.
     */
    public int index;
    public String path;
    private String version;
    private int word_count;
    public boolean is_buy;
    private boolean isTitlePage;
    private int cache_type;
    private String contentType;

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getWord_count() {
        return word_count;
    }

    public void setWord_count(int word_count) {
        this.word_count = word_count;
    }

    public boolean getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(boolean is_buy) {
        this.is_buy = is_buy;
    }

    public boolean getIsTitlePage() {
        return isTitlePage;
    }

    public void setIsTitlePage(boolean isTitlePage) {
        this.isTitlePage = isTitlePage;
    }

    public int getCache_type() {
        return cache_type;
    }

    public void setCache_type(int cache_type) {
        this.cache_type = cache_type;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Chapter() {
    }

    /**
     * Takes the eleven columns in field order; chapter_id and book_id lead and are both strings,
     * so passing them swapped still compiles.
     */
    public Chapter(String chapter_id, String book_id, String name, int index, String path, String version, int word_count, boolean is_buy, boolean isTitlePage, int cache_type, String contentType) {
        this.chapter_id = chapter_id;
        this.book_id = book_id;
        this.name = name;
        this.index = index;
        this.path = path;
        this.version = version;
        this.word_count = word_count;
        this.is_buy = is_buy;
        this.isTitlePage = isTitlePage;
        this.cache_type = cache_type;
        this.contentType = contentType;
    }
}
