/*
 * Ad platforms with the numeric codes that AdUnit.source is compared against.
 */
package com.melronia.ad

/**
 * @Description 广告平台枚举
 */
enum class AdPlatformEnum(val info: String, val code: Int) {
    NO_AD("no", 0),
    GDT("gdt", 2),
    TT("csj", 4),
    BEI_ZI("beizi", 8),
    GROMORE("gromore", 99),
    ALL("全部", 999)
    ;
    /**
     * Ignores the receiver: it returns true if any constant has this code, so 0 (NO_AD) and 999
     * (ALL) also pass.
     */
    fun isValidPlatform(value:Int):Boolean{
        values().firstOrNull {
            it.code == value
        }?.apply {
            return true
        }
        return false
    }
}
