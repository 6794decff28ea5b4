/*
 * Filters ad units by the test platform setting. With TEST_AD_PLATFORM at ALL, any unit whose
 * source is a known platform code is kept. With GDT, TT, GROMORE or BEI_ZI, only units from that
 * platform are added to the target collection.
 */
package com.melronia.ad

import com.melronia.ad.AdPlatformEnum.ALL
import com.melronia.ad.AdPlatformEnum.BEI_ZI
import com.melronia.ad.AdPlatformEnum.GDT
import com.melronia.ad.AdPlatformEnum.GROMORE
import com.melronia.ad.AdPlatformEnum.TT
import com.melronia.ad.model.AdUnit

/**
 * Mutable global that starts at ALL; setting it to NO_AD makes classifyAdUnitEntity add nothing.
 */
var TEST_AD_PLATFORM = ALL

/**
 * 按测试广告平台筛选广告单元
 */
fun classifyAdUnitEntity(
    unitEntity: AdUnit, adRuleUnitEntities: MutableCollection<AdUnit>
) {
    // Example: with TT selected, a unit with source 4 is added and one with source 2 is skipped.
    // With ALL, source 3 matches no code and is skipped.
    if (isOpenAll(unitEntity.source)) {
        //全部平台开启，则全部都加入
        adRuleUnitEntities.add(unitEntity)
    } else {
        //测试广告平台，单个广告有效
        if (TEST_AD_PLATFORM == GDT && unitEntity.source == GDT.code) {
            adRuleUnitEntities.add(unitEntity)
        } else if (TEST_AD_PLATFORM == TT && unitEntity.source == TT.code) {
            adRuleUnitEntities.add(unitEntity)
        } else if (TEST_AD_PLATFORM == GROMORE && unitEntity.source == GROMORE.code) {
            adRuleUnitEntities.add(unitEntity)
        } else if (TEST_AD_PLATFORM == BEI_ZI && unitEntity.source == BEI_ZI.code) {
            adRuleUnitEntities.add(unitEntity)
        }
    }
}

fun isOpenAll(source: Int): Boolean {
    return TEST_AD_PLATFORM == ALL && TEST_AD_PLATFORM.isValidPlatform(source)
}
