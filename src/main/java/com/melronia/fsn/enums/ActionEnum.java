/*
 * Three plain constants with no stored code, unlike the other enums here.
 */
package com.melronia.fsn.enums;

/**
 * What happened to the bookshelf, carried by ActionEvent.
 */
public enum ActionEnum {
    ADD,
    DELETE,
    UPDATE
}
