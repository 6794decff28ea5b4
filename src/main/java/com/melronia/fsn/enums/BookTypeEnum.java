/*
 * Pairs each placement of a book with the number stored for it. getValue gives the int and
 * toString its text, so BOOKSHELF prints as "1" and LOCAL as "3".
 */
package com.melronia.fsn.enums;

/**
 * Book.novel_type codes. toString gives the code, because greenDAO binds a query value by its
 * toString (BookRepository passes the constant itself to Property.eq/notEq).
 */
public enum BookTypeEnum {
    /** On the bookshelf. */
    BOOKSHELF(1),
    /** Read but not on the shelf: browse history. */
    BROWSER(2),
    /** Imported from a local txt file. */
    LOCAL(3),
    /** Put on the shelf by a recommendation. */
    RECOMMEND(4),
    /** The "add a book" placeholder of an empty shelf; never stored. */
    ADD(5);

    private final int value;

    BookTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        // With the default name() text instead, a query bound through toString would compare
        // against "BOOKSHELF" rather than the stored code.
        return String.valueOf(value);
    }
}
