/*
 * One constant with the number sent for it, read through getValue.
 */
package com.melronia.fsn.enums;

/**
 * Package list kinds asked for with ComboReq.
 */
public enum ComboEnum {
    /** Coin and VIP recharge packages. */
    RECHARGE(1);

    private final int value;

    ComboEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
