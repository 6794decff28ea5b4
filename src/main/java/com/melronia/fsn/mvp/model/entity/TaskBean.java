/*
 * The key and bookId are fixed at construction. The ids list grows through addId and is read back
 * only as one joined string, through getIds.
 */
package com.melronia.fsn.mvp.model.entity;

import android.text.TextUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * One batch of chapters to preload: the chapter ids of one book, under a task key.
 */
public class TaskBean {

    private final String key;

    private final String bookId;

    /**
     * Starts empty and only grows: there is no remove, and duplicates are kept.
     */
    private final List<String> ids = new ArrayList<>();

    public TaskBean(String key, String bookId) {
        this.key = key;
        this.bookId = bookId;
    }

    public String getKey() {
        return key;
    }

    public String getBookId() {
        return bookId;
    }

    public void addId(String id) {
        ids.add(id);
    }

    /** The chapter ids joined by commas, as chapter_contents takes them. */
    public String getIds() {
        // Uses Android's TextUtils.join, so the ids "12" and "13" give "12,13".
        return TextUtils.join(",", ids);
    }
}
