/*
 * Loads the bookshelf from BookRepository and pushes it to BookShelfView together with the latest
 * information ad model. The init block subscribes to four EventBus event types, and each one
 * either reloads the shelf or updates a hint. refreshShelf chooses between two paths. One is a
 * one-time server recommendation fetch, whose books are saved into the database. The other is a
 * local load followed by checkBookUpdates. checkBookUpdates zips an off-shelf status request with
 * a version request, merges the versions into the stored books, rereads the database and shows the
 * result. Every failure path falls back to loadShelfBooks(false).
 */
package com.melronia.fsn.ui.fragment.bookshelf

import android.app.Application
import android.text.TextUtils
import app.analytics.Analytics
import login.event.ActionEvent
import login.event.EventBus
import app.core.base.event.RefreshEvent
import app.core.base.event.ViewRefreshEvent
import app.privacy.AppServiceProvider
import app.privacy.PrefsStore
import com.dalreto.base.ui.base.BaseViewModel
import com.dalreto.base.utils.extension.requestMain
import com.dalreto.base.utils.extension.toNotNullList
import com.dalreto.base.utils.rx.error_handler.GErrorHandleSubscriber
import com.melronia.ad.platform.platform.information.InformationAdModel
import com.melronia.welfare.ad.BookshelfInfoAdLoader
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.enums.BookTypeEnum
import com.melronia.fsn.mvp.model.entity.Activities
import com.melronia.fsn.mvp.model.entity.Book
import com.melronia.fsn.mvp.model.remote.req.BaseReq
import com.melronia.fsn.mvp.model.remote.req.FromReq
import com.melronia.fsn.mvp.model.remote.req.RecommendReq
import com.melronia.fsn.mvp.model.remote.req.UpdateReq
import com.melronia.fsn.mvp.model.remote.resp.BaseResp
import com.melronia.fsn.mvp.model.sqlite.BookRepository
import com.velnodex.base.utils.rx.RxUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 书架
 */
class BookShelfViewModel(application: Application) : BaseViewModel<BookShelfView>(application) {

    /**
     * Built on first access from the view's activity, so the view must be attached when requestAd
     * first runs.
     */
    private val adLoader by lazy { BookshelfInfoAdLoader(view!!.obtainActivity()) }

    /**
     * Latest ad, handed to every showBookshelf call; replaced whenever requestAd's callback
     * delivers a new one.
     */
    private var informationAdModel: InformationAdModel? = null

    /**
     * Does nothing when the loader reports ads disabled; otherwise the callback swaps in the new
     * ad and redraws the shelf.
     */
    private fun requestAd() {
        if (adLoader.isAdEnable()) {
            adLoader.obtainAdView {
                // Releases the previous express ad before its reference is overwritten.
                informationAdModel?.destroyExpressAd()
                informationAdModel = it
                informationAdModel?.adPos = adLoader.computeAdPosition()
                // Must stay false: true would call checkBookUpdates, which calls requestAd again
                // and repeats the cycle.
                loadShelfBooks(false)
            }
        }
    }

    init {
        subscribeEvents()
    }

    /**
     * ActionEvent and RefreshEvent reload the shelf, ViewRefreshEvent refreshes recommendations,
     * and Activities updates the daily-sign hint; each subscription is registered through
     * addReqDisposable.
     */
    private fun subscribeEvents() {
        addReqDisposable(EventBus.getInstance()
            .observe(ActionEvent::class.java)
            .subscribe {
                onLoadBooksEvent(it)
            })
        addReqDisposable(EventBus.getInstance()
            .observe(ViewRefreshEvent::class.java)
            .subscribe {
                onViewRefreshEvent(it)
            })
        addReqDisposable(EventBus.getInstance()
            .observe(Activities::class.java)
            .subscribe {
                updateDailySignState(it)
            })
        addReqDisposable(EventBus.getInstance()
            .observe(RefreshEvent::class.java)
            .subscribe {
                onRefreshEvent(it)
            })
    }

    private fun onRefreshEvent(event: RefreshEvent) {
        // The view is told the ad was dismissed before the reload redraws the shelf.
        view?.onAdDismissed()
        loadShelfBooks(false)
    }

    private fun onViewRefreshEvent(event: ViewRefreshEvent) {
        view?.refreshRecommendBooks()
    }

    /** [每日签到] */
    private fun updateDailySignState(activities: Activities) {
        try {
            // Either !! throws when the activity or its data is null; the catch below swallows it,
            // leaving the hint unchanged.
            val dailySignData = activities.dailySignActivity!!.dailySignData!!
            val isShowDailySign = dailySignData.unSignToday()
            view?.showDailySignHint(isShowDailySign)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onLoadBooksEvent(event: ActionEvent) {
        loadShelfBooks(false)
    }

    /**
     * Tags each returned book as a bookshelf book with the current mode and from_position 1 and
     * saves it. The shelf is reloaded on success and on error, so it still appears when the
     * request fails.
     */
    private fun loadRecommendBooks() {
        AppServiceProvider.getAppService()
            .getBookshelfRecommendList(BaseReq())
            .requestMain()
            .subscribe(object : GErrorHandleSubscriber<BaseResp<List<Book>>>(this@BookShelfViewModel) {
                override fun onNext(resp: BaseResp<List<Book>>) {
                    val respBooks = resp.data
                    if (resp.isFlag && respBooks != null) {
                        for (entity in respBooks) {
                            entity.novel_type = BookTypeEnum.BOOKSHELF.value
                            entity.mode = AppConfig.getInstance().mode
                            entity.from_position = 1
                        }
                        BookRepository.getInstance().saveCollBooks(respBooks)
                    }
                    // Runs even when isFlag is false or data is null, so the existing local shelf
                    // is shown.
                    loadShelfBooks(false)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    loadShelfBooks(false)
                }
            })
    }

    /**
     * needChecked true chains checkBookUpdates after the local list is shown; only refreshShelf
     * passes true.
     */
    fun loadShelfBooks(needChecked: Boolean) {
        RxUtils.applySchedulers(BookRepository.getInstance().doQueryBookshelfAsy())
            .subscribe(object : GErrorHandleSubscriber<List<Book>>(this) {
                override fun onNext(books: List<Book>) {
                    val bookShelf = arrayListOf<Book>()
                    bookShelf.addAll(books)
                    // 打点
                    val recommend = bookShelf.any { it.novel_type == BookTypeEnum.RECOMMEND.value }
                    if (recommend) {
                        Analytics.onEvent("shelf_show_recommend")
                    }

                    val sbBuilder = StringBuilder()
                    var num = 0
                    val book_list = bookShelf
                    for (book in book_list) {
                        sbBuilder.append(book.id).append("|").append(book.name)
                        sbBuilder.append("|").append("2")
                        if (num != book_list.size) {
                            sbBuilder.append(",")
                        }
                        num++
                    }
                   // With no view attached, nothing is shown and the update check is skipped as
                   // well.
                   view?.let {
                       it.showBookshelf(bookShelf,informationAdModel)
                       if (needChecked) {
                           checkBookUpdates(bookShelf)
                       }
                   }

                }
            })
    }

    /**
     * Asks for the "bookshelf" recommend position and shows the books only when isFlag is set and
     * data is non-null; otherwise nothing happens.
     */
    fun loadRecommend() {
        val observable = AppServiceProvider.getAppService()
            .getRecommendPosition(RecommendReq("bookshelf"))
        observable.requestMain()
            .subscribe(object : GErrorHandleSubscriber<BaseResp<List<Book>>>(this@BookShelfViewModel) {
                override fun onNext(resp: BaseResp<List<Book>>) {
                    val books = resp.data
                    if (resp.isFlag && books != null) {
                       view?.showRecommendBooks(books)
                    }
                }
            })
    }

    /**
     * Example: the flag is unset and recommendations are disabled in AppConfig, so the flag is
     * stored and the server list is fetched. Every later call, or any call with recommendations
     * enabled, loads locally and checks for updates.
     */
    fun refreshShelf() {
        val key = "key_query_recommend"
        val hasQueryRecommendBooks = PrefsStore.getInstance()
            .getBoolean(key, false)
        val recommendEnabled = AppConfig.getInstance()
            .isRecommendEnabled

        if (!hasQueryRecommendBooks && !recommendEnabled) {
            // Written before the request completes, so a failed fetch is not retried on the next
            // refresh.
            PrefsStore.getInstance()
                .putBoolean(key, true)
            loadRecommendBooks()
        } else {
            loadShelfBooks(true)
        }
    }

    fun checkBookUpdates(books: List<Book>?) {
        // Runs before any input checks, so an ad is requested even for a null or empty list.
        requestAd()
        books?.let {
            // An empty shelf returns here without calling showNoUpdates.
            if (it.isEmpty()) return
            val idBuilder = StringBuilder()
            for (book in it) {
                // Empty ids and ids exactly 32 characters long are left out of the update request.
                // For example, "101" and "205" give "101,205,".
                if (!TextUtils.isEmpty(book.id) && book.id.length != 32) {
                    idBuilder.append(book.id).append(",")
                }
            }
            // No qualifying ids means no network calls at all, and the status check is skipped
            // too.
            if (idBuilder.isEmpty()) {
                view?.showNoUpdates()
                return
            }
            if (idBuilder.isNotEmpty()) {
                // Drops the trailing comma: "101,205," becomes "101,205".
                idBuilder.delete(idBuilder.length - 1, idBuilder.length)
            }
            val bookIds = idBuilder.toString()
            idBuilder.setLength(0)
            val updateReq = UpdateReq(bookIds)
            // Status is checked for every id, including 32-character ones. An error becomes an
            // empty response, so a status failure cannot fail the zip, but a version failure still
            // reaches onError.
            val checkStatusOb = AppServiceProvider.getAppService()
                .checkStatus(FromReq.create().addParam("check_novel_ids", it.map { book -> book.id }))
                .onErrorReturn { BaseResp<List<String>>() }
            val multiBookListOb = AppServiceProvider.getAppService().getMultiBookList(updateReq)
            // zip waits for both responses and emits one ZipModel, and the merge below runs on the
            // io scheduler.
            Observable.zip(checkStatusOb, multiBookListOb, { t1, t2 ->
                ZipModel(t1, t2)
            }).subscribeOn(Schedulers.io())
                .map { model ->
                    val books1 = model.updateListResp.data
                    if (model.updateListResp.isFlag && books1 != null) {
                        // Ids returned by the status check; each shelf book is later marked
                        // off-shelf by membership in this list.
                        val offShelfList = model.statusListResp.data.toNotNullList()
                        for (book in it) {
                            for (responseBook in books1) {
                                if (TextUtils.equals(book.id, responseBook.id)) {
                                    // update is only ever set here, never cleared. It needs both
                                    // versions present and different: local "12" against server
                                    // "13" sets it, and an empty local version does not.
                                    if (!TextUtils.isEmpty(responseBook.last_version_v2)
                                        && !TextUtils.isEmpty(book.last_version_v2)
                                        && !TextUtils.equals(responseBook.last_version_v2, book.last_version_v2)
                                    ) {
                                        book.update = true
                                    }

                                    // Copied whenever the ids match, even if the versions are
                                    // equal or the local one was empty.
                                    book.last_version_v2 = responseBook.last_version_v2
                                    book.newest_chapter_name = responseBook.newest_chapter_name
                                    book.chapter_count = responseBook.chapter_count
                                }
                            }
                        }

                        BookRepository.getInstance().saveCollBooksWithAsync(it)
                        //重新从数据库读取
                        val inKeShelf = BookRepository.getInstance().doQueryBookshelf()
                        // An empty shelf gets one placeholder Book of the ADD type, so the view
                        // always receives at least one entry.
                        if (inKeShelf.isEmpty()) {
                            val addBook = Book()
                            addBook.novel_type = BookTypeEnum.ADD.value
                            inKeShelf.add(addBook)
                        }
                        for (book in inKeShelf) {
                            // If the status call failed, the list is empty and every book ends up
                            // not off-shelf.
                            book.markOffShelf = offShelfList.contains(book.id)
                        }
                        return@map inKeShelf

                    }
                    // RxJava 2 rejects null from map, so this case reaches onError below, which
                    // reloads the shelf from the database.
                    return@map null
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : GErrorHandleSubscriber<List<Book>?>(this) {
                    override fun onNext(books2: List<Book>) {
                       view?.showBookshelf(books2,informationAdModel)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        loadShelfBooks(false)
                    }
                })
        }
    }
}
