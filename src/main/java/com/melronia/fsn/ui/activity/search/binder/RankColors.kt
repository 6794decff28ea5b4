package com.melronia.fsn.ui.activity.search.binder

/**
 * 榜单颜色
 */

// 第一名的颜色
val topRankColors = intArrayOf(
    0xFFF65500.toInt(),
    0xFFDC180B.toInt()
)

// 第二名的颜色
val secondRankColors = intArrayOf(
    0xFFFF921E.toInt(),
    0xFFFF461A.toInt()
)

// 第三名的颜色
val thirdRankColors = intArrayOf(
    0xFFFFE142.toInt(),
    0xFFFFA80C.toInt()
)
