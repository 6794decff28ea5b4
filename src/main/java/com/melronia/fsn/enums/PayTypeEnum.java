/*
 * Maps each payment constant to a fixed int code that getValue returns for matching against
 * pay_type entries.
 */
package com.melronia.fsn.enums;

/**
 * Payment method codes (pay_type); the server lists the offered ones as "1,2".
 */
public enum PayTypeEnum {
    微信(1),
    支付宝(2);

    private final int value;

    PayTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
