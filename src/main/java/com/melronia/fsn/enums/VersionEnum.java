/*
 * Maps the two offer modes to the fixed codes 1 and 2 that getValue returns for comparison with a
 * version's suggest_type.
 */
package com.melronia.fsn.enums;

/**
 * Version.suggest_type codes: how an available update is offered.
 */
public enum VersionEnum {
    /** Suggested: the dialog can be closed. */
    TIPS(1),
    /** Forced: the app cannot be used without updating. */
    FORCE(2);

    private final int value;

    VersionEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
