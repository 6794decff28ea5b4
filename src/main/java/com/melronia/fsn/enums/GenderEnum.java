/*
 * Each constant carries its stored code, and fromValue maps a code back to its constant by
 * scanning values() in declaration order.
 */
package com.melronia.fsn.enums;

/**
 * Reading gender codes (Prefs key_gender, suit_gender, BaseReq.gender). NORMAL (0) means none
 * chosen yet.
 */
public enum GenderEnum {
    NORMAL(0),
    BOY(1),
    GIRL(2);

    private final int value;

    GenderEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with this code, or null for an unknown code. */
    public static GenderEnum fromValue(int value) {
        for (GenderEnum gender : values()) {
            if (gender.value == value) {
                return gender;
            }
        }
        // Callers must handle null here, because a code such as 3 matches no constant.
        return null;
    }
}
