/*
 * Pairs every sort order with the int code that getValue returns for the request and the label
 * that getLabel returns; both are fixed per constant and never change.
 */
package com.melronia.fsn.enums;

/**
 * Sort order of the category book lists, sent as the CategoryBookReq sort type; label is the text
 * the filter summary shows for it.
 */
public enum RankFilterEnum {
    POPULATION(1, "人气"),
    GOOD_COMMENT(2, "好评"),
    HOT_SEAL(3, "热销"),
    NEWEST(4, "最新");

    private final int value;
    private final String label;

    RankFilterEnum(int value, String label) {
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
