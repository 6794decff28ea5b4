/*
 * Holds the filter state for the novel ranking list and turns it into paged book requests and
 * per-sort label requests, reporting results through NovelListView. Labels are cached by sort
 * value, so switching back to a sort shows its list without a new request. Each book request reads
 * gender, sort, category and filter fields at the moment it is sent.
 */
package com.melronia.fsn.ui.fragment.category.novel

import android.app.Application
import app.privacy.AppServiceProvider
import com.dalreto.base.ui.base.BaseViewModel
import com.dalreto.base.utils.extension.requestMain
import com.dalreto.base.utils.rx.error_handler.GErrorHandleSubscriber
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.enums.CompleteFilterEnum
import com.melronia.fsn.enums.RankFilterEnum
import com.melronia.fsn.mvp.model.entity.RankBook
import com.melronia.fsn.mvp.model.remote.req.CategoryBookReq
import com.melronia.fsn.mvp.model.remote.resp.BaseResp
import com.melronia.fsn.mvp.model.remote.resp.PageResp
import com.melronia.fsn.ui.fragment.category.model.CategoryInfo

class NovelListViewModel(application: Application) : BaseViewModel<NovelListView>(application) {
    /**
     * Stays -1 until the fragment copies its argument in, which it does before the first label
     * request.
     */
    var gender = -1
    var categoryName:String?=null
    /**
     * Keyed by sortType.value; entries are only added, never cleared.
     */
    private val labelsCache = mutableMapOf<Int, List<CategoryInfo>>()
    var sortType = RankFilterEnum.POPULATION
    var completeType = CompleteFilterEnum.不限.value
    var wordCountIndex = 0
    var countType = 0
    var pageIndex = 1
    /**
     * A refresh resets pageIndex before building the request. The counter advances only after a
     * flagged response that reports more pages, so a failed or final page leaves it unchanged, and
     * a later loadBooks(false) asks for that same page again.
     */
    fun loadBooks(refresh: Boolean) {
        if(refresh)pageIndex=if(AppConfig.getInstance().isVip()) 5 else 1
        val req = CategoryBookReq(gender,sortType.value)
        req.page_index=pageIndex
        req.category_name=categoryName
        req.count_type=countType
        req.complete_type=completeType
        AppServiceProvider.getAppService().queryNovelRank(req).requestMain().subscribe(object: GErrorHandleSubscriber<PageResp<List<RankBook>>>(this){
            override fun onNext(t: PageResp<List<RankBook>>) {
                // A response whose flag is false reaches the view as a fixed error message instead
                // of data.
                if(t.isFlag) {
                    val hasMore=t.has_more()
                    view?.showBooks(t.data,refresh, hasMore)
                    if(hasMore)pageIndex+=1
                }else{
                    view?.onError("数据加载错误，请重新请求")
                }
            }
            override fun onError(t: Throwable) {
                super.onError(t)
                view?.onError(t.toString())
            }
        })
    }
    fun  loadLabels(){
        // A cache hit calls showLabels synchronously, before this method returns.
        val cachedLabels = labelsCache[sortType.value]
        if (cachedLabels != null) {
            view?.showLabels(cachedLabels)
        } else {
            val sortKey = sortType.value
            AppServiceProvider.getAppService().queryNovelRankLabel(CategoryBookReq(gender,sortKey)).requestMain().subscribe(object: GErrorHandleSubscriber<BaseResp<List<String>>>(this){
                override fun onNext(t: BaseResp<List<String>>) {
                    if(t.isFlag) {
                        val labels = mutableListOf<CategoryInfo>()
                        // The "全部" entry is put first only when the server list lacks it, so it is
                        // not added a second time.
                        if(!t.data.contains("全部")) {
                            labels.add(0,CategoryInfo(false,"全部"))
                        }
                        t.data.forEach{
                            labels.add(CategoryInfo(false,it))
                        }
                        // The key is taken when the request is sent, so the list is filed under
                        // the sort it was fetched for, and shown only if that sort is still current.
                        labelsCache[sortKey] = labels
                        if (sortKey == sortType.value) view?.showLabels(labels)
                    }else{
                        view?.onError("数据加载错误，请重新请求")
                    }
                }
                override fun onError(t: Throwable) {
                    super.onError(t)
                    view?.onError(t.toString())
                }
            })
        }
    }
}
