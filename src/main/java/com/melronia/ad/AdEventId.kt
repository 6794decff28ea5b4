/*
 * String ids for ad analytics events, grouped by information, splash, banner and chapter-unlock
 * ads, and by stage such as request, show, click, success and failure. The EVENT_ and KEY_
 * prefixes carry no different behaviour: both are plain String constants, and only their values
 * are seen when they are used.
 */
package com.melronia.ad

const val EVENT_AD_INFORMATION_CLICK: String = "ad_information_click"
const val EVENT_AD_INFORMATION_SHOW: String = "ad_information_show"
const val EVENT_AD_INFORMATION_REQUEST:String = "ad_information_request"
const val EVENT_AD_INFORMATION_SUCCESS: String = "ad_information_success"
const val EVENT_AD_INFORMATION_FAILURE: String = "ad_information_failure"

const val EVENT_AD_SPLASH_CLICK = "ad_splash_ad_click"
const val EVENT_AD_SPLASH_REQUEST = "ad_splash_request"
const val EVENT_AD_SPLASH_SHOW = "ad_splash_show"

const val KEY_AD_SPLASH_SUCCESS = "ad_splash_success"
const val KEY_AD_SPLASH_FAILURE = "ad_splash_failure"


const val KEY_AD_BANNER_FAILURE = "ad_banner_failure"
const val KEY_AD_BANNER_SUCCESS = "ad_banner_success"
const val KEY_AD_BANNER_CLICK = "ad_banner_click"

const val KEY_AD_UNLOCK_CHAPTER_REQUEST = "ad_unlock_chapter_request"
const val KEY_AD_UNLOCK_CHAPTER_FAILURE = "ad_unlock_chapter_failure"
const val KEY_AD_UNLOCK_CHAPTER_SHOW = "ad_unlock_chapter_show"
