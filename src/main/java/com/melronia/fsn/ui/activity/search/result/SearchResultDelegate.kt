/*
 * Controls one RecyclerView that shows either auto-fill suggestions or pages of search results. It
 * also shows or hides its own root view. init must run before the show methods: until then the
 * adapter is null, and every adapter call is a silent no-op. Each show call stores the keyword.
 * The registered binders and the load-more callback read that keyword when they run, so they
 * always see the latest search. User actions go out through listener: an auto-fill tap and a
 * request for the next page.
 */
package com.melronia.fsn.ui.activity.search.result

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalreto.base.ui.delegate.ViewDelegate
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper
import com.dalreto.base.utils.extension.gone
import com.dalreto.base.utils.extension.visible
import com.fenvolor.manyue.reader.R
import com.fenvolor.manyue.reader.R as AppR
import com.melronia.fsn.mvp.model.entity.AutoFill
import com.melronia.fsn.mvp.model.entity.SearchBookResult
import com.melronia.fsn.ui.activity.search.binder.AutoFillBinder
import com.melronia.fsn.ui.activity.search.binder.AutoFillListener
import com.melronia.fsn.ui.activity.search.binder.DividerBinder
import com.melronia.fsn.ui.activity.search.binder.SearchResultBookBinder
import com.melronia.fsn.ui.activity.search.binder.SearchResultTagBinder

class SearchResultDelegate : ViewDelegate() {
    /**
     * May stay null. Events are then dropped through the safe calls.
     */
    var listener: Listener? = null
    /**
     * Written only by showSearchResults and a non-empty showAutoFill, and null before either runs.
     */
    var keyword: String? = null
        private set
    private var adapter: MultiAdapterHelper? = null

    override fun getLayoutId(): Int {
        return R.layout.delegate_search_result
    }

    override fun init(savedInstanceState: Bundle?) {
        setupAdapter()
    }

    private fun setupAdapter() {
        adapter = MultiAdapterHelper.create(mRootView.findViewById<RecyclerView>(AppR.id.rv)).setEnableLoadMore(true)
                .setTextLoadNoMore("没有更多了")
                .setEmptyText("什么都没搜到，换个词试试～")
                .setEmptyTextSize(14)
                .setExceptionIconRes(R.mipmap.search_empty)
                .setOnLoadMoreListener { listener?.onLoadMore(keyword) }
                .buildAdapter()
                .register(AutoFill::class.java, AutoFillBinder(createAutoFillCallback()))
                .register(SearchBookResult.SearchResultBook::class.java,
                    SearchResultBookBinder(object : SearchResultBookBinder.KeywordProvider {
                        // Reads the field on every call instead of capturing it, so rebinds pick
                        // up a changed keyword.
                        override fun getKeyword(): String? {
                            return this@SearchResultDelegate.keyword
                        }
                    }))
                .register(SearchBookResult.TagBean::class.java, SearchResultTagBinder())
                .register(String::class.java, DividerBinder())
    }

    private fun createAutoFillCallback(): AutoFillListener {
        return object : AutoFillListener {
            override fun getKeyword(): String? {
                return this@SearchResultDelegate.keyword
            }

            override fun onAutoFillClick(item: AutoFill) {
                listener?.onAutoFillSelected(item)
            }
        }
    }

    fun finishLoadMore() {
        adapter?.finishLoadMore()
    }

    fun show() {
        mRootView.visible()
    }

    fun showSearchResults(
        keyword: String,
        tagBean: SearchBookResult.TagBean?,
        searchBooks: List<SearchBookResult.SearchResultBook>,
        firstPage: Boolean,
        hasMore: Boolean
    ) {
        this.keyword = keyword
        val items = mutableListOf<Any>()
        // The tag block is only prepended on the first page; appended pages show only the plain
        // book results.
        if (tagBean != null && firstPage) {
            items.add(tagBean)
            // Tag books are flagged and given indexes from 0 within the tag list, separate from
            // the plain results.
            tagBean.novel_list.forEachIndexed { index, book ->
                book.isFromTag = true
                book.index = index
            }
            items.addAll(tagBean.novel_list)
            // Any String item is routed to DividerBinder, whatever its text.
            items.add("tag_divide")
        }
        items.addAll(searchBooks)
        // The third argument is "no more pages", the inverse of hasMore.
        adapter?.updateItemsWithNotify(items, firstPage, !hasMore)
        show()
    }

    /**
     * An empty list hides the view and leaves keyword and the adapter's items unchanged.
     */
    fun showAutoFill(autoFills: List<AutoFill>, keyword: String) {
        if (autoFills.isEmpty()) {
            hide()
            return
        }
        this.keyword = keyword
        // Always passed as a first page with no more pages, so suggestions replace the list and
        // are never paged.
        adapter?.updateItemsWithNotify(autoFills, true, true)
        show()
    }

    fun isShown(): Boolean {
        // Checks only the root view's own visibility, not whether a parent is shown.
        return mRootView.visibility == View.VISIBLE
    }

    fun hide() {
        mRootView.gone()
    }

    interface Listener {
        fun onAutoFillSelected(autoFill: AutoFill)

        fun onLoadMore(keyword: String?)
    }
}
