/*
 * Holds one book's auto-purchase switch together with the name and cover used to list it and the
 * time of the last change. The full constructor sets all five fields in declaration order. The
 * empty constructor leaves the strings and date null and the switch false, that is, off.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * Auto-purchase setting of one book (keyed by book_id): when on, the reader buys the next paid
 * chapter without asking.
 */
public class AutoPurchase {

    private String book_id;
    private String book_name;
    private String book_cover;
    /**
     * Public in addition to its getter and setter, so it can be read or flipped directly without
     * going through setAuto_purchase.
     */
    public boolean auto_purchase;
    /**
     * May be null, for example after the no-argument constructor; nothing in this class sets it on
     * its own.
     */
    private java.util.Date modify_time;

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getBook_cover() {
        return book_cover;
    }

    public void setBook_cover(String book_cover) {
        this.book_cover = book_cover;
    }

    public boolean getAuto_purchase() {
        return auto_purchase;
    }

    public void setAuto_purchase(boolean auto_purchase) {
        this.auto_purchase = auto_purchase;
    }

    public java.util.Date getModify_time() {
        return modify_time;
    }

    public void setModify_time(java.util.Date modify_time) {
        this.modify_time = modify_time;
    }

    public AutoPurchase() {
    }

    public AutoPurchase(String book_id, String book_name, String book_cover, boolean auto_purchase, java.util.Date modify_time) {
        this.book_id = book_id;
        this.book_name = book_name;
        this.book_cover = book_cover;
        this.auto_purchase = auto_purchase;
        this.modify_time = modify_time;
    }
}
