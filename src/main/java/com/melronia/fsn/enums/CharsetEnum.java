/*
 * Two constants with no stored code; only their names are used.
 */
package com.melronia.fsn.enums;

/**
 * Text file encodings told apart by AppTextUtils.detectCharset; name() is a Java charset name.
 */
public enum CharsetEnum {
    UTF8,
    GBK
}
