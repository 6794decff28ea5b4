/*
 * Pairs each constant with its stored number. getValue gives the int for writing, and toString
 * gives its decimal text for queries.
 */
package com.melronia.fsn.enums;

/**
 * Book.attribute codes. toString gives the code, because greenDAO binds a query value by its
 * toString (BookRepository passes the constant itself to Property.eq/notEq).
 */
public enum BookAttributeEnum {
    DEFAULT(0),
    /** A shelf book whose recent-read record the user cleared. */
    RECENT_READ_RECORD_CLEAR(1);

    private final int value;

    BookAttributeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        // RECENT_READ_RECORD_CLEAR prints as "1", not as its name.
        return String.valueOf(value);
    }
}
