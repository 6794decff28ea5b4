/*
 * Three plain outcomes, so callers can tell a full disk apart from any other failure.
 */
package com.melronia.fsn.enums;

/**
 * Result of writing a chapter file (BookRepository.saveChapterInfo).
 */
public enum FileTypeEnum {
    SUCCESS,
    /** No space left on the device. */
    ENOSPC,
    /** Any other write failure. */
    ANOTHER
}
