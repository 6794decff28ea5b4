/*
 * Holds one configured activity. attach_body is an untyped payload that the two computed
 * properties reinterpret as a typed entity by writing it to JSON with GsonUtils and reading it
 * back.
 */
package com.melronia.fsn.mvp.model.entity

import com.velnodex.base.utils.GsonUtils

class ActivityBean {
    /**
     * 配置id
     */
    var activity_id = 0

    /**
     * 活动名称
     */
    var activity_name: String? = null

    /**
     * 活动类型
     */
    var activity_type = 0

    /**
     * 是否启用;true为启用，false为不启用
     */
    var enable = false

    /**
     * code
     */
    var code: String? = null

    /**
     * 状态栏背景色
     */
    var back_color: String? = null

    /**
     * payload
     */
    var ab_payload = 0

    /**
     * 是否服务端返回弹窗
     */
    var attach = false

    /**
     * 活动规则
     */
    var rule: String? = null

    /**
     * 是否只面向充值用户
     */
    var recharged_user = false

    /**
     * 服务端返回字段
     */
    var attach_body: Any? = null

    /**
     * 启动页活动图
     */
    var launch_image: String? = null

    /**
     * 活动弹窗图
     */
    var pop_image: String? = null

    /**
     * 活动banner图
     */
    var banner_image: String? = null

    /**
     * 配置主页弹窗图
     */
    var head_image: String? = null

    /**
     * 配置全屏活动图
     */
    var main_image: String? = null

    /**
     * Each read reruns the JSON round trip and returns a fresh object. Nothing here checks code or
     * type before converting, so the caller must pick the view that matches the activity.
     */
    val dailySignData: DailySignListEntity?
        get() = GsonUtils.fromJson(DailySignListEntity::class.java, GsonUtils.toJson(attach_body))

    /**
     * 隐藏福利数据
     */
    val hideWelfareData: HideWelfareEntity?
        get() = GsonUtils.fromJson(HideWelfareEntity::class.java, GsonUtils.toJson(attach_body))

}
