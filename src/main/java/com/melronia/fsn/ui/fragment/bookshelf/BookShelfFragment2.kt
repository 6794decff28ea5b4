/*
 * Shows the user's bookshelf as a pull-to-refresh list of books with an optional inline ad, a
 * recommendation banner, and buttons for search, local import, daily sign-in and new-user welfare.
 * The view model sends data in through the BookShelfView callbacks, and pull-to-refresh asks it to
 * check the listed books for updates. Manage mode is the single editMode flag, flipped only by
 * applyEditMode. The item binders read it through BookshelfActionListener, while a lazily built
 * delete bar and dialog hand the selected books to the repository. initRecyclerView must run
 * before any list work, because every list call goes through the nullable adapterHelper.
 */
package com.melronia.fsn.ui.fragment.bookshelf

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import app.analytics.Analytics
import app.privacy.ImageLoader
import app.privacy.ReaderLauncher
import app.privacy.ToastUtils
import app.welfare.WelfareManager
import login.event.EventBus
import app.core.common.event.TabSwitchEvent

import com.dalreto.base.ui.base.fragment.BaseMvvmFragment
import com.dalreto.base.ui.delegate.ViewDelegateHelper
import com.dalreto.base.ui.widget.banner.IndicatorView
import com.drakeet.multitype.Linker
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper
import com.drakeet.multitype.MultiTypeAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseBindingItemBinder
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.dpToPx
import com.dalreto.base.utils.extension.gone
import com.dalreto.base.utils.extension.visible
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.BinderBookshelfBannerBinding
import com.fenvolor.mm.reader.databinding.HomeHeaderBinding
import com.melronia.ad.platform.platform.information.InformationAdModel
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.enums.TabEnum
import com.melronia.fsn.loadsir.EmptyBookShelfCallBack
import com.melronia.fsn.mvp.model.entity.Book
import com.melronia.fsn.mvp.model.sqlite.BookRepository
import com.melronia.fsn.ui.activity.FileSystemActivity
import com.melronia.fsn.ui.activity.search.SearchBookActivity
import com.melronia.fsn.ui.activity.sign.DailySignActivity
import com.melronia.fsn.ui.activity.welfare.new_user.NewUserWelfareActivity
import com.melronia.fsn.ui.dialog.BooksDeleteDialog
import com.melronia.fsn.ui.fragment.bookshelf.binder.AdInformationBinder
import com.melronia.fsn.ui.fragment.bookshelf.binder.BookshelfActionListener
import com.melronia.fsn.ui.fragment.bookshelf.binder.BookshelfAddBinder
import com.melronia.fsn.ui.fragment.bookshelf.binder.HorizontalBookBinder
import com.melronia.fsn.ui.fragment.bookshelf.binder.UpdateTipBookBinder
import com.velnodex.base.utils.NumberFormatUtils
import app.framework.utils.KeywordStore

class BookShelfFragment2 : BaseMvvmFragment<BookShelfViewModel, HomeHeaderBinding, BookShelfView>(),
    BookShelfView, BookshelfActionListener {

    /**
     * True while the shelf is in manage mode. Every change goes through applyEditMode, so the
     * label, the delete bar and the redrawn items stay in step with it.
     */
    private var editMode = false
    /**
     * Stays null until initRecyclerView runs, so calls made through ?. before then do nothing.
     */
    private var adapterHelper: MultiAdapterHelper? = null
    /**
     * Built once by ensureDeleteDelegate and reused on every later entry into manage mode.
     */
    private var deleteDelegate: DeleteShelfBookDelegate? = null
    /**
     * Held only while the dialog is open; its dismiss listener clears it again.
     */
    private var deleteDialog: BooksDeleteDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_bookshelf
    }

    /**
     * The LoadSir states, such as the empty-shelf view, cover only the RecyclerView and leave the
     * header buttons usable.
     */
    override fun getLoadSirTarget(): Any {
        return binding.rvShelfBooks
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        loadSirService.toString()
        initRecyclerView()
        initEvents()

        // Reuses the ad-dismissed path for the first load: it sets the search box visibility and
        // asks for both the shelf and the recommendations.
        onAdDismissed()
    }


    /**
     * Because applyEditMode is a toggle, this only leaves manage mode when it is on and does
     * nothing otherwise.
     */
    override fun refreshRecommendBooks() {
        if (editMode) {
            applyEditMode()
        }
    }

    override fun isEditMode() = editMode

    /**
     * Passes every Book in the list so the delete bar counts the current markDelete flags.
     */
    override fun onSelectionChanged() {
        ensureDeleteDelegate()?.updateSelection(allBookItems())
    }

    override fun onEnterEditMode() {
        applyEditMode()
    }

    /**
     * This is a toggle, not a setter, so each call flips editMode. Entering manage mode clears
     * markDelete on every book, so no selection from an earlier session carries over.
     */
    private fun applyEditMode() {
        editMode = !editMode
        if (editMode) {
            allBookItems().forEach { it.markDelete = false }
            binding.tvEditBookshelf.text = "管理完成"
            ensureDeleteDelegate()!!.show()
        } else {
            binding.tvEditBookshelf.text = "管理书架"
            ensureDeleteDelegate()?.hide()
        }
        // Redraws all items so that each binder picks up the new editMode value.
        adapterHelper?.notifyDataSetChanged("1")
    }

    /**
     * The delete button does nothing outside manage mode.
     */
    private fun showDeleteDialog() {
        if (!editMode) return
        // The callback gets the books chosen in the dialog. A non-empty choice is sent to the
        // repository and the shelf is reloaded. In either case applyEditMode then runs, which
        // leaves manage mode, since the dialog only opens while it is on.
        deleteDialog = BooksDeleteDialog(bActivity, allBookItems()) { collBooks ->
            if (collBooks.isNotEmpty()) {
                BookRepository.getInstance().changeToBrowseCollBooks(collBooks)
                viewModel?.loadShelfBooks(false)
                ToastUtils.showToast("书籍删除成功")
            }
            applyEditMode()
        }
        deleteDialog?.setOnDismissListener {
            deleteDialog = null
        }
        deleteDialog?.show()
    }

    /**
     * The first call builds the delegate on binding.deleteBar and wires select-all and delete.
     * Later calls return the same instance.
     */
    private fun ensureDeleteDelegate(): DeleteShelfBookDelegate? {
        if (deleteDelegate == null) {
            deleteDelegate = ViewDelegateHelper.build(this, DeleteShelfBookDelegate::class.java, binding.deleteBar)
            // Select-all writes the given flag onto every book, redraws, and recounts so the bar
            // shows the new total.
            deleteDelegate?.setSelectAllListener { selected ->
                val books = allBookItems()
                books.forEach { it.markDelete = selected!! }
                adapterHelper?.notifyDataSetChanged("1")
                deleteDelegate?.updateSelection(books)
            }
            deleteDelegate?.setDeleteClickListener { showDeleteDialog() }
        }
        return deleteDelegate
    }

    /**
     * Filters out ad items, so only real books are selected or deleted. Returns a new empty list
     * when the helper is not built yet.
     */
    private fun allBookItems(): MutableList<Book> {
        return adapterHelper?.getItemsByType { it is Book } ?: ArrayList()
    }

    private fun initRecyclerView() {
        // Load-more is off because the whole shelf arrives in one showBookshelf call.
        adapterHelper = MultiAdapterHelper.create(binding.refreshLayout, binding.rvShelfBooks)
            .setEnableLoadMore(false)
            .setOnFreshListener(object : MultiAdapterHelper.OnFreshListener {
                override fun onFresh() {
                    // Sends the current books for an update check. If nothing changed,
                    // showNoUpdates ends the spinner.
                    viewModel?.checkBookUpdates(adapterHelper?.getItemsByType {  it is Book })
                }

                override fun onFreshPre(isRefresh: Boolean) {
                }

            })
            .buildAdapter()
            // 按书籍类型选择条目布局
            .register(Book::class.java, object : Linker<Book> { override fun index(position: Int, item: Book) = item.getNovelTypeIndex() }, HorizontalBookBinder(this), UpdateTipBookBinder(this), BookshelfAddBinder())
            .register(InformationAdModel::class.java, AdInformationBinder())
    }

    private fun initEvents() {
        binding.apply {
            if (AppConfig.getInstance().isSearchHidden()) {
                tvSearch.gone()
            }else {
                tvSearch.visible()
            }
            // Leaves manage mode first, so returning from search does not land back in it.
            tvSearch.click {
                //搜索框
                if (editMode) {
                    applyEditMode()                 //关闭编辑状态
                }
                KeywordStore.startActivity(Intent(context, SearchBookActivity::class.java))
                Analytics.onEvent("search_click_entry", "书架")
            }
            root.findViewById<View>(R.id.im_import_bookshelf).click {
                //导入本地书籍
                KeywordStore.startActivity(Intent(context, FileSystemActivity::class.java))
            }
            tvEditBookshelf.click {
                //管理书架
                applyEditMode()
            }
            imToSign.click {
                //签到
                KeywordStore.startActivity(Intent(context, DailySignActivity::class.java))
            }
            // If the welfare has run out, a tap only refreshes the button, which then hides it.
            imNewUserWelfare.click {
                //新用户福利
                if (WelfareManager.hasNewUserWelfare()) {
                    KeywordStore.startActivity(Intent(context, NewUserWelfareActivity::class.java))
                } else {
                    updateNewUserWelfare()
                }
            }
        }
    }

    /**
     * The button shows only when welfare is still available and config does not hide welfare. It
     * is rechecked on resume and when the fragment is shown again.
     */
    private fun updateNewUserWelfare() {
        if (WelfareManager.hasNewUserWelfare() && !AppConfig.getInstance()
                .isWelfareHidden()
        ) {
            binding.imNewUserWelfare.visible()
        } else {
            binding.imNewUserWelfare.gone()
        }
    }

    override fun onAdDismissed() {
        // Stricter than initEvents: search stays visible only when neither the welfare flag nor
        // the search flag is hidden, and it overrides the earlier setting.
        binding.tvSearch.visibility = if (!AppConfig.getInstance().isWelfareHidden() && !AppConfig.getInstance().isSearchHidden()) View.VISIBLE else View.GONE
        viewModel?.refreshShelf()
        viewModel?.loadRecommend()
    }

    override fun showBookshelf(novelEntities: List<Book>?, ad: InformationAdModel?) {
        // On null or empty data, shows the empty state and stops the refresh spinner, leaving the
        // old list untouched.
        if (novelEntities.isNullOrEmpty()) {
            loadSirService.showCallback(EmptyBookShelfCallBack::class.java)
            adapterHelper?.finishFresh()
            return
        }
        // adPos indexes the combined list. With 5 books and adPos 2, the ad goes to index 2,
        // between the second and third books. With 3 books and adPos 3 or 5, lastIndex is 2, so
        // the ad goes before the last book. With 1 book, lastIndex is 0 and the ad is appended
        // after it.
        var items: MutableList<Any> = novelEntities.toMutableList()
        if (ad != null) {
            val adPos: Int = ad.adPos
            if (items.size <= adPos) {
                // 广告位置超出列表时，尽量插在最后一本书之前
                val lastIndex = items.size - 1
                if(lastIndex > 0) {
                    items.add(lastIndex,ad)
                }else {
                    items.add(ad)
                }
            }else {
                items.add(adPos,ad)
            }
        }
        adapterHelper?.updateItemsWithNotify(items, true, true)
        // Replaces any empty or error state with the list.
        loadSirService.showSuccess()
    }

    override fun showNoUpdates() {
        // Only stops the refresh animation; the list itself is unchanged.
        binding.refreshLayout.finishRefresh()
    }

    override fun showRecommendBooks(data: List<Book>) {
        // The banner shows only when there is data and welfare is not hidden. Each call builds a
        // fresh adapter and indicator.
        if (data.isNotEmpty() && !AppConfig.getInstance().isWelfareHidden()) {
            val adapter = MultiTypeAdapter()
            adapter.register(
                Book::class.java,
                object : BaseBindingItemBinder<Book, BinderBookshelfBannerBinding>() {
                    override fun getViewLayoutId(): Int {
                        return R.layout.binder_bookshelf_banner
                    }

                    override fun coverBinding(
                        binding: BinderBookshelfBannerBinding, item: Book, position: Int,
                        payloads: List<Any>
                    ) {
                        binding.tvDesc.text = item.desc_info
                        ImageLoader.loadImage(
                            binding.ivCover,
                            item.image_url,
                            4,
                            R.mipmap.book_placeholder
                        )
                        binding.tvName.text = item.name
                        val number =
                            NumberFormatUtils.formatWanWithPattern("" + item.word_count, "0")
                        val book_status = if (item.completed) R.string.book_end else R.string.book_serial
                        // The detail line combines the category, the status string (book_end when
                        // completed, book_serial otherwise) and the formatted word count with a 字
                        // suffix.
                        binding.tvDetail.text =
                            mContextOnItemBinder.getString(
                                R.string.book_short_detail,
                                item.category_name,
                                mContextOnItemBinder.getString(book_status),
                                "${number}字"
                            )
                    }

                    override fun onItemClick(view: View, position: Int, item: Book) {
                        ReaderLauncher.openBook(mContextOnItemBinder, item, 8)
                        // Opening a recommended book also leaves manage mode if it is on.
                        if (editMode) {
                            applyEditMode()
                        }
                    }
                })
            // The page indicator is pinned to the banner's bottom-right corner, with margins of
            // 12dp at the bottom and 16dp on the right.
            val indicatorView = IndicatorView(context).setIndicatorColor(Color.parseColor("#D3DFDC"))
                .setIndicatorSelectorColor(resources.getColor(R.color.mm_theme_color))
                .setIndicatorRadius(3.5f)
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            layoutParams.bottomMargin = dpToPx(12)
            layoutParams.rightMargin = dpToPx(16)
            val indicator = indicatorView.setParams(layoutParams)
            adapter.items = data
            binding.bv.setAutoTurningTime(5000)
            binding.bv
                .setIndicator(indicator)
                .setAdapter(adapter)
            binding.bv.visible()
        }else {
            binding.bv.gone()
        }
    }


    override fun showDailySignHint(show: Boolean) {
        //需要每日签到环节
        binding.imToSign.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        // Unregisters the delegates that ViewDelegateHelper.build registered against this fragment
        // before the base teardown runs.
        ViewDelegateHelper.getInstance().unregister(this)
        super.onDestroy()
    }

    /**
     * The retry button on the empty shelf switches to another tab instead of reloading.
     */
    override fun onLoadRetryClick() {
        // 切换到分类页
        EventBus.getDefault().post(TabSwitchEvent(TabEnum.CATEGORY))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the fragment leaves manage mode; showing it again rechecks the welfare button.
        if (hidden) {
            if (editMode) {
                applyEditMode()
            }
        } else {
            updateNewUserWelfare()
        }
    }

    override fun onResume() {
        super.onResume()
        updateNewUserWelfare()
    }
}
