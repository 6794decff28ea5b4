/*
 * Carries no value fields, so the constants are told apart only by name and declaration order.
 */
package com.melronia.fsn.enums;

/**
 * Mobile network operators told apart by MobileOperatorChecker.
 */
public enum OperatorEnum {
    MOBILE,
    UNICOM,
    TELECOM,
    UNKNOWN
}
