/*
 * Request carrying a position code, for example one of the constants below.
 */
package com.melronia.fsn.mvp.model.remote.req

data class RecommendReq(val positionCode:String): BaseReq()

const val POSITION_CODE_DAILY_WELFARE = "dailywelfare"

const val POSITION_CODE_BOOKSHELF = "bookshelf"
