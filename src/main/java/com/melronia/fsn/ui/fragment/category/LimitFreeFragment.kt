/*
 * Shows a paged list of limited-time free books. On creation it builds a load-more list that
 * renders RankBook items, then requests page 1, and reaching the end of the list requests the next
 * page through the same loader. Each successful response records the page it asked for, sets the
 * end-time label when an end date is present, and replaces or appends the items.
 */
package com.melronia.fsn.ui.fragment.category

import android.os.Bundle
import android.text.TextUtils
import com.dalreto.base.ui.base.fragment.BaseMvvmNoVmFragment
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper
import com.dalreto.base.utils.extension.requestMain
import com.dalreto.base.utils.rx.error_handler.GErrorHandleSubscriber
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.FragmentLimitFreeBinding
import com.melronia.fsn.mvp.model.entity.LimitFreeRes
import com.melronia.fsn.mvp.model.entity.RankBook
import com.melronia.fsn.mvp.model.remote.req.PageReq
import com.melronia.fsn.mvp.model.remote.resp.PageResp
import app.privacy.AppServiceProvider

public class LimitFreeFragment : BaseMvvmNoVmFragment<FragmentLimitFreeBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragmemt_limit_free
    }

    /**
     * Readable from outside but set only here; it stays null until initForSave runs setupList.
     */
    var adapterHelper: MultiAdapterHelper? = null
        private set

    override fun initForSave(savedInstanceState: Bundle?) {
        // The list is built before the first load because the response handler writes into
        // adapterHelper.
        setupList()
        loadPage(true)
    }

    private fun setupList() {
        adapterHelper = MultiAdapterHelper.create(binding.rvCategory)
            .setEnableLoadMore(true)
            .setEmptyText("暂无限免书籍")
            .setExceptionIconRes(R.mipmap.icon_browse_empty)
            .setOnLoadMoreListener {
                onLoadMore()
            }
            .buildAdapter()
            .register(RankBook::class.java, RankBookBinder())

    }

    private fun onLoadMore() {
        loadPage(false)
    }

    /**
     * Number of the last page that loaded successfully, counted from 1; a successful refresh sets
     * it back to 1.
     */
    private var page = 1

    private fun loadPage(isRefresh: Boolean) {
        // The page advances only once a request succeeds, so a failed load-more asks for the same
        // page on the next attempt.
        val nextPage = if (isRefresh) 1 else page + 1

        // Pages hold 20 items each, so a load-more after page 2 asks for page 3.
        val ob = AppServiceProvider.getAppService().queryLimitFreeNovels(PageReq(nextPage, 20))
        ob.requestMain().subscribe(object : GErrorHandleSubscriber<PageResp<LimitFreeRes>>(this) {
            public override fun onNext(resp: PageResp<LimitFreeRes>) {
                // A response without the success flag or without data is ignored, leaving page,
                // label and list unchanged.
                if (resp.isFlag && null != resp.data) {
                    val data = resp.data!!
                    page = nextPage
                    if (!TextUtils.isEmpty(data.endDate)) {
                        binding.tvFreeTime.text = "限免结束时间：${data.endDate}"
                    }
                    // Refresh replaces the items, load-more appends; the last argument is "no more
                    // pages", the inverse of has_more.
                    adapterHelper?.updateItemsWithNotify(data.novelInfoList, isRefresh, !resp.has_more())
                }
            }
        })
    }
}
