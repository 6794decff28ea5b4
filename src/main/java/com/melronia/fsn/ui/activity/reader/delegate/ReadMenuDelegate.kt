/*
 * Drives the reader's overlay menu: a top bar and a bottom bar that slide in and out together,
 * plus the brightness and download dialogs and an embedded setting panel reached from it. Button
 * clicks are either handled here or forwarded through ReadMenuCallback, whose pageLoader gives
 * access to page state such as the current page, bookmark, font and theme. init must run first: it
 * wires the clicks, reads the book from the saved bundle and only then forces the lazy setting
 * panel, which copies that book. Each dialog lives in a nullable field that its own dismiss
 * listener clears, and each show first dismisses the one already open.
 */
package com.melronia.fsn.ui.activity.reader.delegate

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import app.reader.ReaderConfig
import app.analytics.Analytics
import app.reader.callback.FinishListener
import app.reader.callback.IntListener
import app.privacy.FileUtils
import app.privacy.ScreenUtils2
import app.privacy.ToastUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.dalreto.base.ui.delegate.ViewDelegateHelper
import com.dalreto.base.utils.extension.click
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.ReaderMenuBaseBinding
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.mvp.model.entity.Book
import com.melronia.fsn.mvp.model.sqlite.BookRepository
import com.melronia.fsn.ui.activity.BookDetailActivity
import com.melronia.fsn.ui.dialog.DownloadDialog
import com.melronia.fsn.ui.dialog.ListenSourceDialog
import com.melronia.fsn.ui.dialog.ReadBrightnessDialog
import com.melronia.fsn.ui.dialog.ReadSettingDialog
import com.melronia.fsn.widget.page.ReadTheme
import com.melronia.fsn.widget.page.anim.PageMode
import com.melronia.fsn.widget.page.model.TxtPage
import com.melronia.fsn.widget.page.pageloader.PageLoader
import com.melronia.fsn.widget.page.touch.BaseReaderPageDelegate
import com.velnodex.base.utils.ViewUtils

class ReadMenuDelegate() : BaseReaderPageDelegate<ReaderMenuBaseBinding>() {

    /**
     * The four slide animations are loaded lazily through context, so the first toggleMenu call
     * must come after the delegate has a context. Each duration is forced to 200 ms, overriding
     * whatever the anim resource declares.
     */
    val topOutAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.slide_top_out).also { it.duration = 200 }
    }

    val topInAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.slide_top_in).also { it.duration = 200 }
    }

    val bottomInAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.slide_bottom_in).also { it.duration = 200 }
    }

    val bottomOutAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.slide_bottom_out).also { it.duration = 200 }
    }

    private var readSettingDialog: ReadSettingDialog? = null

    private var settingDialog: ReadBrightnessDialog? = null

    private var downloadDialog: DownloadDialog? = null

    /**
     * Building this child delegate puts the current book into a bundle under the same key that
     * init reads from savedInstanceState. The panel is attached inside flReaderSetting. If the
     * panel were built before init assigns book, it would receive null.
     */
    private val readerSettingDelegate: ReaderSettingDelegate by lazy {
        val bundle = Bundle()
        bundle.putParcelable(
            "extra_coll_book",
            book
        )
        (ViewDelegateHelper.build(
            this@ReadMenuDelegate,
            ReaderSettingDelegate::class.java,
            bundle,
            binding.flReaderSetting
        ) as ReaderSettingDelegate).apply {
            listener = (
                object : ReaderSettingListener {
                    // Each listener method only forwards the change to the page loader. When there
                    // is no callback or no loader, the change is dropped without any error.
                    override fun onPageModeChanged(pageMode: PageMode) {
                        menuCallback?.pageLoader?.setPageMode(
                            pageMode,
                            true
                        )
                    }

                    override fun onFontChanged() {
                        menuCallback?.pageLoader?.pageRenderer?.refreshTypeface()
                    }

                    override fun onThemeChanged(pageStyle: ReadTheme) {
                        // The order matters for a theme change: the loader gets the theme first,
                        // then the callback is told about night mode, then onThemeApplied runs.
                        // Night mode is true only for THEME_DEEP_NIGHT, so any other theme reports
                        // false.
                        menuCallback?.pageLoader?.setTheme(pageStyle)
                        menuCallback?.onNightModeChanged(pageStyle == ReadTheme.THEME_DEEP_NIGHT)
                        menuCallback?.onThemeApplied()
                    }

                    override fun onFontSizeChanged(position: Int) {
                        menuCallback?.pageLoader?.setFontSize(position)
                    }
                }
            )
        }
    }

    var menuCallback: ReadMenuCallback? = null

    /**
     * This is assigned only in init. It stays null until init runs or when the bundle has no book,
     * and the click and report code below copes with null.
     */
    var book: Book? = null
        private set

    fun isSettingDialogShowing(): Boolean {
        // readSettingDialog 在本类中从未被赋值
        if (readSettingDialog != null) {
            throw NullPointerException()
        }
        return false
    }

    /**
     * Any open brightness dialog is dismissed before a new one is created. Its dismiss listener
     * tells the callback that the menu is hidden and clears the field, so a later
     * dismissSettingDialog returns false.
     */
    private fun showSettingDialog() {
        dismissSettingDialog()

        settingDialog = ReadBrightnessDialog(
            context as Activity
        ).also { dialog ->
            dialog.setOnDismissListener {
                menuCallback?.onMenuHidden()
                settingDialog = null
            }
            dialog.show()
        }
    }

    /**
     * This returns true only when a dialog existed and was showing at the time of the call. A null
     * field or a dialog that is already hidden gives false and changes nothing.
     */
    fun dismissSettingDialog(): Boolean {
        if (settingDialog?.isShowing != true) {
            return false
        }

        settingDialog?.dismiss()
        return true
    }

    private fun showDownloadDialog() {
        dismissDownloadDialog()

        // The dialog's two integer callbacks reach the same callback method. onInt passes true as
        // the flag and onIntReset passes false.
        val listener: IntListener = object : IntListener {
            override fun onInt(value: Int) {
                menuCallback?.onDownloadProgressChanged(
                    value,
                    true
                )
            }

            override fun onIntReset(value: Int) {
                menuCallback?.onDownloadProgressChanged(
                    value,
                    false
                )
            }
        }

        downloadDialog = DownloadDialog(
            context as Activity,
            listener
        ).also { dialog ->
            dialog.setOnDismissListener {
                downloadDialog = null
            }
            dialog.show()
        }
    }

    /**
     * This works like dismissSettingDialog. It returns true only when a showing dialog was
     * dismissed, and that dismissal also clears the field through the listener.
     */
    fun dismissDownloadDialog(): Boolean {
        if (downloadDialog?.isShowing != true) {
            return false
        }

        downloadDialog?.dismiss()
        return true
    }

    /**
     * The flag is passed straight to the page manager. Afterwards the page is redrawn and the
     * label is rebuilt from the manager's new state, so the button text follows whatever the
     * manager decided.
     */
    fun toggleBookmark(isDeleteBookmark: Boolean) {
        val pageLoader = menuCallback?.pageLoader
        pageLoader?.pageManager?.toggleBookmark(isDeleteBookmark)

        menuCallback?.pageLoader?.refresh()
        refreshBookmarkLabel()
    }

    /**
     * The label has three states. On a non-content page it shows the add text, a 30% faded colour
     * and the "n" icon, and it is disabled. On a content page that has a bookmark it shows the
     * added text, is faded and enabled. On a content page without one it shows the add text at
     * full colour and is enabled. Night mode only picks the night colour and icon variant. If
     * there is no current page, the method returns and leaves the label as it was.
     */
    fun refreshBookmarkLabel() {
        val night = ReaderConfig.getInstance().isNight()
        val pageManager = menuCallback?.pageLoader?.pageManager
        val page: TxtPage = pageManager?.currentPage ?: return
        if (!page.isContentPage()) {
            if (night) {
                binding.tvBookLabel.setTextColor(ContextCompat.getColor(context, R.color.color_8c8c8c_30_per))
                ViewUtils.setTextDrawable(
                    binding.tvBookLabel,
                    R.mipmap.ic_bookmarkn_night,
                    ViewUtils.POSITION.TOP
                )
            } else {
                binding.tvBookLabel.setTextColor(ContextCompat.getColor(context, R.color.color_444444_30_per))
                ViewUtils.setTextDrawable(
                    binding.tvBookLabel,
                    R.mipmap.ic_bookmarkn,
                    ViewUtils.POSITION.TOP
                )
            }
            binding.tvBookLabel.text = "加入书签"
            binding.tvBookLabel.isEnabled = false
        } else {
            if (pageManager?.currentBookLabel != null) {
                if (night) {
                    binding.tvBookLabel.setTextColor(ContextCompat.getColor(context, R.color.color_8c8c8c_30_per))
                    ViewUtils.setTextDrawable(
                        binding.tvBookLabel,
                        R.mipmap.ic_bookmarky_night,
                        ViewUtils.POSITION.TOP
                    )
                } else {
                    binding.tvBookLabel.setTextColor(ContextCompat.getColor(context, R.color.color_444444_30_per))
                    ViewUtils.setTextDrawable(
                        binding.tvBookLabel,
                        R.mipmap.ic_bookmarky,
                        ViewUtils.POSITION.TOP
                    )
                }
                binding.tvBookLabel.text = "已加书签"
            } else {
                if (night) {
                    binding.tvBookLabel.setTextColor(ContextCompat.getColor(context, R.color.color_8c8c8c))
                    ViewUtils.setTextDrawable(
                        binding.tvBookLabel,
                        R.mipmap.ic_bookmark_night,
                        ViewUtils.POSITION.TOP
                    )
                } else {
                    binding.tvBookLabel.setTextColor(ContextCompat.getColor(context, R.color.color_444444))
                    ViewUtils.setTextDrawable(
                        binding.tvBookLabel,
                        R.mipmap.ic_bookmark,
                        ViewUtils.POSITION.TOP
                    )
                }
                binding.tvBookLabel.text = "加入书签"
            }
            binding.tvBookLabel.isEnabled = true
        }
    }

    /**
     * The first argument becomes the bar's maximum. For example, value 50 with progress 20 draws
     * the bar 40% full.
     */
    fun setDownloadProgress(value: Int, progress: Int) {
        binding.pbDownload.max = value
        binding.pbDownload.progress = progress
    }

    /**
     * Reading this property is not free of side effects, because of short-circuit evaluation. If
     * the brightness dialog is showing, reading it dismisses that dialog and stops there. Only
     * when that dialog was not showing does it go on to dismiss an open download dialog.
     */
    val isAnyMenuShowing: Boolean
        get() = isSettingDialogShowing() || dismissSettingDialog() || dismissDownloadDialog()

    /**
     * onMenuHidden is sent before anything is checked, so it fires even when nothing is open. When
     * the top bar is visible, toggleMenu hides both bars and sends it again. The result is true if
     * a bar or a dialog was closed.
     */
    fun hideMenusIfShowing(): Boolean {
        menuCallback?.onMenuHidden()
        if (binding.readAblTopMenu.visibility == View.VISIBLE) {
            toggleMenu()
            return true
        }
        return isAnyMenuShowing
    }

    fun showDownloadProgress() {
        // This only switches from GONE to VISIBLE. An INVISIBLE bar stays as it is, and
        // hideDownloadProgress likewise leaves INVISIBLE untouched.
        if (binding.pbDownload.visibility == View.GONE) {
            binding.pbDownload.visibility = View.VISIBLE
        }
    }

    fun hideDownloadProgress() {
        if (binding.pbDownload.visibility == View.VISIBLE) {
            binding.pbDownload.visibility = View.GONE
        }
    }

    fun onJoinBookshelfSuccess() {
        refreshJoinBookshelf()
        ToastUtils.showToast(R.string.join_bookshelf_success)
    }

    /**
     * The join-bookshelf button is hidden once the repository already holds this book's id.
     */
    private fun refreshJoinBookshelf() {
        val isExist = BookRepository.getInstance().isExist(book?.id)
        binding.tvJoinBookshelf.setVisibility(if (isExist) View.GONE else View.VISIBLE)
    }

    private fun initClicks() {
        binding.ivBack.click {
            menuCallback?.onBackClick()
        }

        binding.tvDownload.click {
            showDownloadDialog()
            Analytics.onEvent("reader_download_btn", "点击正文页下载按钮")
        }

        binding.tvBookLabel.click {
            toggleBookmark(true)
        }

        // This button and tvJoinShelf below both lead to the same callback.
        binding.tvJoinBookshelf.click {
            menuCallback?.onJoinBookshelfClick()
        }

        binding.readTvCategory.click {
            toggleMenu()
            menuCallback?.onCatalogClick()
        }

        binding.tvJoinShelf.click {
            menuCallback?.onJoinBookshelfClick()
        }

        // toggleMenu runs first, so the bars close before the brightness dialog opens. The status
        // bar is then hidden through ImmersionBar, which needs context to be an Activity.
        binding.readTvBrightness.click {
            toggleMenu()
            showSettingDialog()
            ImmersionBar.with(context as Activity)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init()
        }

        binding.readTvNightMode.click {
            menuCallback?.onNightModeClick()
        }

        binding.readTvSetting.click {
            menuCallback?.onSettingClick()
        }

        binding.btnListen.click {
            Analytics.onEvent("reader_listen_btn", "点击听书按钮")
            // This is true only when the loader reports the chapter as explicitly locked. With no
            // loader the value is null and not false, so the code goes on and reaches the loader
            // error toast further down.
            val isVip = menuCallback?.pageLoader?.pageManager?.isCurrentChapterUnlocked == false
            if (isVip) {
                ToastUtils.showToast(R.string.listen_vip_chapter)
                return@click
            }
            hideMenusIfShowing()
            val pageLoader = menuCallback?.pageLoader
            if (pageLoader != null) {
                // When TTS data is not ready, a source dialog is shown first, and listening starts
                // only after that dialog reports it has finished.
                if (FileUtils.isTtsDataReady()) {
                    menuCallback?.onListenClick()
                } else {
                    ListenSourceDialog(context as Activity, FinishListener {
                        menuCallback?.onListenClick()
                    }).show()
                }
            } else {
                ToastUtils.showLongToast("正文加载器异常")
            }
        }

        // Nothing happens when no book was loaded.
        binding.tvDetail.click {
            book?.let {
                BookDetailActivity.start(context, it.id)
            }
        }

        binding.readTvAutoRead.click {
            toggleMenu()
            menuCallback?.onAutoReadClick()
        }
    }

    interface ReadMenuCallback {
        fun onCatalogClick()
        fun onJoinBookshelfClick()
        fun onDownloadProgressChanged(i: Int, b: Boolean)
        /**
         * Every use in this class reaches the loader through safe calls, so a null loader turns
         * page actions into no-ops.
         */
        val pageLoader: PageLoader?
        fun onSettingClick()
        fun onNightModeChanged(night: Boolean)

        fun onThemeApplied()
        fun onListenClick()
        fun onBackClick()
        fun onAutoReadClick()
        fun onMenuShown()
        fun onMenuHidden()
        fun onNightModeClick()
    }

    override fun getLayoutId(): Int {
        return R.layout.delegate_read_menu
    }

    /**
     * Clicks are wired before the book is loaded. Because the handlers read book only when
     * clicked, they still see the value assigned here.
     */
    override fun init(savedInstanceState: Bundle?) {
        initClicks()
        // The lazy block below copies `book` into its bundle, so `book` is read first.
        book = savedInstanceState?.getParcelable("extra_coll_book")
        // 提前触发设置面板的懒加载
        readerSettingDelegate.toString()
        val isVip = AppConfig.getInstance().isVip
        // Download is hidden for VIP users or when FileUtils.isValidBookId accepts the book.
        // Detail is hidden only for VIP users.
        binding.tvDownload.setVisibility(if (isVip || FileUtils.isValidBookId(book)) View.GONE else View.VISIBLE)
        binding.tvDetail.setVisibility(if (isVip) View.GONE else View.VISIBLE)
    }

    /**
     * When hiding, the slide-out animation starts before the bars are set to GONE. A view that is
     * still animating keeps being drawn by its parent, so the exit animation remains visible. When
     * showing, the bookmark label is refreshed first and the bars are made visible before the
     * slide-in starts.
     */
    fun toggleMenu() {
        if (binding.readAblTopMenu.visibility == View.VISIBLE) {
            binding.readAblTopMenu.startAnimation(topOutAnim)
            binding.readLlBottomMenu.startAnimation(bottomOutAnim)
            binding.readAblTopMenu.visibility = View.GONE
            binding.readLlBottomMenu.visibility = View.GONE
            menuCallback?.onMenuHidden()
        } else {
            refreshBookmarkLabel()
            binding.readAblTopMenu.visibility = View.VISIBLE
            binding.readLlBottomMenu.visibility = View.VISIBLE
            binding.readAblTopMenu.startAnimation(topInAnim)
            binding.readLlBottomMenu.startAnimation(bottomInAnim)
            menuCallback?.onMenuShown()
        }
    }

    /**
     * The delegate is unregistered before the dialogs are dismissed. Dismissing a showing
     * brightness dialog still triggers its listener, so onMenuHidden can reach the callback during
     * teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        ViewDelegateHelper.getInstance().unregister(this)
        dismissDownloadDialog()
        dismissSettingDialog()
        isSettingDialogShowing()
    }

    /**
     * Most icons and text colours are set to the night variants whatever the config says. Only the
     * night-mode toggle looks at isNight: at night it shows the sun icon with the day text,
     * otherwise the moon icon with the night text.
     */
    override fun applyNightTheme() {
        val config = ReaderConfig.getInstance()
        binding.ivBack.setImageResource(R.mipmap.ic_return_white)
        binding.readAblTopSubMenu.setBackgroundColor(
            ContextCompat.getColor(context, R.color.read_menu_bg_night)
        )
        binding.llBottomMenu.setBackgroundColor(
            ContextCompat.getColor(context, R.color.read_menu_bg_night)
        )
        ViewUtils.setTextDrawable(
            binding.tvDownload,
            R.mipmap.ic_download_night,
            ViewUtils.POSITION.TOP
        )
        ViewUtils.setTextDrawable(
            binding.tvDetail,
            R.mipmap.ic_details_night,
            ViewUtils.POSITION.TOP
        )
        ViewUtils.setTextDrawable(
            binding.readTvCategory,
            R.mipmap.icon_reader_chapter_night,
            ViewUtils.POSITION.TOP
        )
        if (config.isNight()) {
            ViewUtils.setTextDrawable(
                binding.readTvNightMode,
                R.mipmap.module_reader_night_sun,
                ViewUtils.POSITION.TOP
            )
            binding.readTvNightMode.setText(R.string.reader_mode_day)
        } else {
            ViewUtils.setTextDrawable(
                binding.readTvNightMode,
                R.mipmap.module_reader_night_moon,
                ViewUtils.POSITION.TOP
            )
            binding.readTvNightMode.setText(R.string.reader_mode_night)
        }
        ViewUtils.setTextDrawable(
            binding.readTvBrightness,
            R.mipmap.icon_reader_brightness_night,
            ViewUtils.POSITION.TOP
        )
        ViewUtils.setTextDrawable(
            binding.readTvSetting,
            R.mipmap.icon_reader_setting_night,
            ViewUtils.POSITION.TOP
        )
        val mainColor = ContextCompat.getColor(context, com.melronia.ad.R.color.white)
        binding.tvDownload.setTextColor(mainColor)
        binding.tvDetail.setTextColor(mainColor)
        binding.readTvCategory.setTextColor(mainColor)
        binding.readTvBrightness.setTextColor(mainColor)

        binding.readTvNightMode.setTextColor(mainColor)
        binding.readTvSetting.setTextColor(mainColor)
        binding.readTvAutoRead.setTextColor(mainColor)
        binding.tvJoinShelf.setTextColor(mainColor)
        binding.btnListen.setBackgroundResource(R.drawable.bg_listen_circle_night)
        binding.btnListen.setImageResource(R.mipmap.bt_listen)

        // With auto brightness on, the window is given the system brightness. Otherwise it uses
        // the stored night brightness at night and the reading lightness by day.
        if (config.isAutoBrightness()) {
            ScreenUtils2.setBrightness(
                context,
                ScreenUtils2.getSystemBrightness(context as Activity)
            )
        } else {
            val brightness = if (config.isNight()) {
                config.getNightBrightness()
            } else {
                config.getReadLightness()
            }
            ScreenUtils2.setBrightness(context, brightness)
        }
    }

    /**
     * 上报进入阅读页事件
     */
    fun reportReaderEnter() {
        // The membership check is made here for the report, and refreshJoinBookshelf runs its own
        // check to set the button. A missing book sends empty strings for the id and name, and the
        // shelf field is reported as not on the shelf unless the repository matches a null id.
        val isExist = BookRepository.getInstance()
            .isExist(book?.id)
        refreshJoinBookshelf()
        val reportMap: MutableMap<String, Any> = HashMap()
        reportMap["novelId"] = book?.id ?: ""
        reportMap["novelName"] = book?.name ?: ""
        reportMap["isShelf"] =
            if (isExist) "已加入书架" else "未加入书架"
        Analytics.onEventMap("reader_enter", reportMap)
    }
}
