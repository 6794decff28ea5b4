/*
 * Four statuses with their codes, read through getValue; nothing maps a code back to its status.
 */
package com.melronia.fsn.enums;

/**
 * Recharge order pay_status codes.
 */
public enum OderStatusEnum {
    充值中(0),
    充值成功(1),
    充值失败(2),
    签约成功_扣款失败(3);

    private final int value;

    OderStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
