/*
 * Each constant carries the number sent as complete_type and a label equal to its own name, so 连载
 * sends 1 and shows 连载.
 */
package com.melronia.fsn.enums;

/**
 * Completion filter of the book lists (complete_type); label is the text shown for it.
 */
public enum CompleteFilterEnum {
    不限(0, "不限"),
    连载(1, "连载"),
    完结(2, "完结");

    private final int value;
    private final String label;

    CompleteFilterEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
