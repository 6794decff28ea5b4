/*
 * Pairs the off-shelf status response with the book version response.
 */
package com.melronia.fsn.ui.fragment.bookshelf

import com.melronia.fsn.mvp.model.entity.Book
import com.melronia.fsn.mvp.model.remote.resp.BaseResp

data class ZipModel(val statusListResp: BaseResp<List<String>>, val updateListResp: BaseResp<List<Book>>)
