/*
 * Mutable holder with no logic, filled field by field; every field is a nullable string defaulting
 * to null, except re_assignment, which defaults to false.
 */
package com.melronia.fsn.mvp.model.entity

class AbEntity {

    /**
     * AB实验CODE
     */
    var exp_code: String? = null

    /**
     * 依赖的列表展示或广告源配置的top实验
     */
    var depend_exp_code: String? = null

    /**
     * 依赖列表展示或广告源配置的top实验(默认0，依赖实验组ID)
     */
    var depend_exp_payload: String? = null

    /**
     * 是否需要重新请求数据
     */
    var re_assignment: Boolean = false

    /**
     * 标签
     */
    var label: String? = null

    /**
     * 实验组ID
     */
    var payload: String? = null

    /**
     * 广告代码位CODE
     */
    var ad_code: String? = null

    /**
     * 广告代码位权重
     */
    var ad_code_prop_name: String? = null
}
