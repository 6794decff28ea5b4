/*
 * Book detail data holder with two derived views: an indented display form of the description and
 * the tag string split into a list.
 */
package com.melronia.fsn.mvp.model.entity

class BookDetailRes {

    var id: String? = null
    var name: String? = null
    var author: String? = null
    var category_id = 0
    var category_name: String? = null
    var code: String? = null
    var desc_info: String? = null
    var alist: List<Book>? = null
    var tlist: List<Book>? = null
    var newest_update_time: String? = null
    var newest_chapter = 0
    var newest_chapter_name: String? = null
    var label: String? = null
    var source: String? = null
    var keyword: String? = null
    var image_url: String? = null
    var chapter_count: Int = 0
    var free_chapter_count: Int = 0
    var vip_price: Int = 0
    var chapter_price: Int = 0
    var word_count: Int = 0
    var long_copyright: String? = null
    var short_copyright: String? = null
    var rank_type: String? = null
    var rank_score = 0.0
    var rank_popularity = 0
    var tag: String? = null
    var suit_gender = 0
    var pay_type = 0
    var vip = false
    var completed = false
    var price = 0
    var index = 0
    var by_lead = false
    var lead_role: String? = null
    var related_id: String? = null
    var old_role: String? = null
    var new_role: String? = null
    var category_rank = 0
    var rankingInfo: RankInfo? = null

    var last_version: String? = null

    var last_version_v2: String? = null

    // 简介每段前加全角缩进；简介为空时返回null
    val firstChapterInfo: String?
        get() {
            var desc: String? = desc_info
            if (!desc.isNullOrEmpty()) {
                // Text that already holds a double full-width space anywhere is taken as indented
                // and returned unchanged, so the indent is never added twice.
                if (!desc.contains("\u3000\u3000")) {
                    desc = "\u3000\u3000" + desc.replace("\n", "\n\u3000\u3000")
                }
            } else {
                desc = null
            }
            return desc
        }

    /**
     * A null tag gives an empty list, but an empty tag gives one empty string, and "a,,b" keeps an
     * empty middle entry; items are not trimmed.
     */
    val tagList: List<String>
        get() = tag?.split(",") ?: emptyList()
}
