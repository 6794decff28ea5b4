/*
 * Holds one book's reading position with getters, setters and two constructors. The empty
 * constructor allows filling field by field, and the full one builds a record in a single call.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * Reading progress of one book (table book_record, keyed by book_id): the chapter and the page
 * within it.
 */
public class Record {

    private String book_id;
    private String chapter_id;
    private String chapter_name;
    /**
     * Position of the chapter, kept next to chapter_id and chapter_name.
     */
    private int index;
    /**
     * Page inside the chapter; 0 by default when unset.
     */
    private int page;

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public Record() {
    }

    /**
     * Sets all five fields at once. The two ints are easy to swap: index comes before page.
     */
    public Record(String book_id, String chapter_id, String chapter_name, int index, int page) {
        this.book_id = book_id;
        this.chapter_id = chapter_id;
        this.chapter_name = chapter_name;
        this.index = index;
        this.page = page;
    }
}
