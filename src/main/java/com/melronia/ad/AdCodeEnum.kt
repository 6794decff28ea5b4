/*
 * Lists ad placements, each pairing a display label in info with the adZone string that identifies
 * the slot.
 */
package com.melronia.ad

enum class AdCodeEnum(val info: String, val adZone: String) {
    AD_REAL_UNLOCK("实时激励视频", "unlock_reward"),
    AD_READ_BANNER("正文Banner", "banner"),
    AD_LAUNCH("开屏", "splash"),
    AD_BOOKSHELF("书架", "bookshelf_feeds"),

    AD_READ_NATIVE("正文信息流", "feeds"),
    AD_NEW_USR_WELFARE("新用户特权", "new_user_privilage"),
    AD_EXIT_WELFARE("退出app激励视频送vip时长", "exit_welfare"),
    AD_ENVELOPE_UNLOCK("章节末尾红包", "envelope_welfare"),
    AD_REMOVE_UNLOCK("免图文广告", "clear_reader_page_ad"),
}
