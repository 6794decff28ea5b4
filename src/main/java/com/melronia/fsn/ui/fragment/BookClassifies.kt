/*
 * Holds two fixed tag catalogs, one male and one female, each split into four sections whose map
 * key repeats the section's own classifyName. Only tags in the 热门 section pass a mipmap resource
 * id; every other tag keeps the default res of 0.
 */
package com.melronia.fsn.ui.fragment

import com.fenvolor.manyue.reader.R

object BookClassifies {

/**
 * mapOf keeps insertion order, so iterating the map yields the sections in the order written here.
 */
val maleClassifies = mapOf<String , ClassifyInfo>(
    "热门" to ClassifyInfo(  "热门",listOf(Tag("重生" ,R.mipmap.fl_cs),Tag("系统" ,R.mipmap.fl_xt),
        Tag("都市" , R.mipmap.fl_dsh),Tag("玄幻" , R.mipmap.fl_xh),Tag("历史",R.mipmap.fl_ls),Tag("仙侠" ,R.mipmap.fl_xx))),
    "题材" to ClassifyInfo(  "题材" ,
        listOf(Tag("僵尸"),Tag("特种兵"),Tag("神豪"),Tag("末日"),Tag("洪荒"),Tag("穿越"),
            Tag("娱乐圈"),Tag("战争"),Tag("二次元"),Tag("直播"),Tag("大唐"))),
    "情节" to ClassifyInfo( "情节",
        listOf(Tag("签到"),Tag("扮猪吃虎"),Tag("科幻"),Tag("武侠"),Tag("盗墓"),Tag("体育"),Tag("异能"),Tag("奶爸"),Tag("三国"))),
    "风格" to ClassifyInfo( "风格",
        listOf(Tag("海岛"),Tag("灵异"),Tag("明朝"),Tag("神医"),Tag("赘婿"),Tag("鉴宝"),Tag("兵王"),Tag("悬疑"),Tag("无限流")))
)
/**
 * Uses the same four section keys as the male map, so a lookup by key works on either map.
 */
val femaleClassifies = mapOf<String , ClassifyInfo>(
    "热门" to ClassifyInfo(  "热门",listOf(Tag("穿越" ,R.mipmap.fl_cy),Tag("重生" ,R.mipmap.fl_cs),
        Tag("现言" , R.mipmap.fl_xy),Tag("豪门" , R.mipmap.fl_hm),Tag("年代",R.mipmap.fl_nd),Tag("古言" ,R.mipmap.fl_gy))),
    "题材" to ClassifyInfo(  "题材" ,
        listOf(Tag("快穿"),Tag("种田"),Tag("娱乐圈"),Tag("灵异"),Tag("校园"),Tag("王妃"),Tag("萌宝"), Tag("庶女"), Tag("宠妻"))),
    "情节" to ClassifyInfo( "情节",
        listOf(Tag("嫡女"),Tag("女尊"),Tag("兽世"),Tag("团宠"),Tag("清穿"),Tag("宫斗"))),
    "风格" to ClassifyInfo( "风格",
        listOf(Tag("幻言"),Tag("甜宠"),Tag("纯爱"),Tag("虐恋"),Tag("腹黑"),Tag("青春")))
)
}
