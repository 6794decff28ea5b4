/*
 * Two constants with their stored numbers, read through getValue. Unlike the book enums, toString
 * stays the constant's name.
 */
package com.melronia.fsn.enums;

/**
 * Chapter.cache_type codes: whether the chapter text is cached on the device.
 */
public enum CacheEnum {
    NORMAL(0),
    CACHE(1);

    private final int value;

    CacheEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
