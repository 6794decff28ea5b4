/*
 * Holds one bookmark as a plain bean: the no-argument constructor and the setters fill it field by
 * field, and the full constructor sets every column at once, id included. Only id is boxed, so a
 * bookmark can exist with no id yet while every int field defaults to 0.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * A bookmark: the page of a chapter, the start of its text and the layout (font size, line
 * spacing) the page was laid out with. Keyed by an autoincrement id.
 */
public class BookLabel {

    /**
     * Boxed so that null can mean no key has been assigned yet; the primitive fields below cannot
     * be null.
     */
    private Long id;
    private String book_id;
    private String chapter_id;
    private String chapter_name;
    /**
     * chapter_index and page_index together locate the page, and a bookmark built without them
     * points at chapter 0, page 0.
     */
    private int chapter_index;
    private int page_index;
    private String pageContent;
    /**
     * Kept with the bookmark because a page index only names the same text under the same font
     * size and line spacing; with other settings the page breaks fall elsewhere.
     */
    private int text_font_size;
    private int line_extra_mode;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public int getChapter_index() {
        return chapter_index;
    }

    public void setChapter_index(int chapter_index) {
        this.chapter_index = chapter_index;
    }

    public int getPage_index() {
        return page_index;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public String getPageContent() {
        return pageContent;
    }

    public void setPageContent(String pageContent) {
        this.pageContent = pageContent;
    }

    public int getText_font_size() {
        return text_font_size;
    }

    public void setText_font_size(int text_font_size) {
        this.text_font_size = text_font_size;
    }

    public int getLine_extra_mode() {
        return line_extra_mode;
    }

    public void setLine_extra_mode(int line_extra_mode) {
        this.line_extra_mode = line_extra_mode;
    }

    public BookLabel() {
    }

    /**
     * Takes all nine fields in declaration order; book_id and chapter_id are both strings, so
     * passing them swapped still compiles.
     */
    public BookLabel(Long id, String book_id, String chapter_id, String chapter_name, int chapter_index, int page_index, String pageContent, int text_font_size, int line_extra_mode) {
        this.id = id;
        this.book_id = book_id;
        this.chapter_id = chapter_id;
        this.chapter_name = chapter_name;
        this.chapter_index = chapter_index;
        this.page_index = page_index;
        this.pageContent = pageContent;
        this.text_font_size = text_font_size;
        this.line_extra_mode = line_extra_mode;
    }
}
