package com.melronia.fsn.enums;

/**
 * Sort order of the category book lists, sent as the CategoryBookReq sort type.
 */
public enum RankFilterEnum {
    /** 人气 */
    POPULATION(1),
    /** 好评 */
    GOOD_COMMENT(2),
    /** 热销 */
    HOT_SEAL(3),
    /** 最新 */
    NEWEST(4);

    private final int value;

    RankFilterEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
