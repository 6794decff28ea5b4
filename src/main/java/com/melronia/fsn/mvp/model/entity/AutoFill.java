/*
 * Holds the two strings of one suggestion with plain accessors; nothing here fills or checks them,
 * so either may be null.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * A search suggestion: a book name with its author, or an author alone (empty name).
 */
public class AutoFill {

    private String name;
    private String author;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
