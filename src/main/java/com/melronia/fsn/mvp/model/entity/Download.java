/*
 * Pairs a book id with the chapters to fetch for it; the one-argument constructor sets only bookId
 * and leaves bookChapters null until setBookChapters is called.
 */
package com.melronia.fsn.mvp.model.entity;

import java.util.List;

/**
 * A chapter download task of one book (keyed by bookId); the chapters are saved with it but are
 * not a column.
 */
public class Download {

    private String bookId;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public Download() {
    }

    public Download(String bookId) {
        this.bookId = bookId;
    }

    private List<Chapter> bookChapters;

    public List<Chapter> getBookChapters() {
        return bookChapters;
    }

    public void setBookChapters(List<Chapter> bookChapters) {
        this.bookChapters = bookChapters;
    }
}
