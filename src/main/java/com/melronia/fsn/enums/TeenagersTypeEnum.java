/*
 * Maps NO and YES to the fixed int codes 0 and 1 that getValue returns.
 */
package com.melronia.fsn.enums;

/**
 * Teenager mode switch codes stored by AppConfig.setTeenagersType.
 */
public enum TeenagersTypeEnum {
    NO(0),
    YES(1);

    private final int value;

    TeenagersTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
