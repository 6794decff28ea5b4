/*
 * Holds one search history entry, built by the empty constructor with setters or by the full
 * constructor. modify_time keeps the Date reference it is given, and java.util.Date is mutable, so
 * changing that Date afterwards also changes this entry.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * A search history entry, keyed by the searched name, with the time it was last searched.
 */
public class History {

    private String name;
    private String author;
    private java.util.Date modify_time;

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

    public java.util.Date getModify_time() {
        return modify_time;
    }

    public void setModify_time(java.util.Date modify_time) {
        this.modify_time = modify_time;
    }

    public History() {
    }

    public History(String name, String author, java.util.Date modify_time) {
        this.name = name;
        this.author = author;
        this.modify_time = modify_time;
    }
}
