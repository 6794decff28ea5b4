/*
 * Builds the reader's settings panel for font face and size, brightness, reading theme and
 * page-turn mode, all backed by the ReaderConfig singleton. Each control stores its new value in
 * ReaderConfig, with brightness saved on a background thread, and then reports the change through
 * the optional listener. Everything is wired in init. The two grids place their selection marks by
 * comparing each item with the readTheme field or with the config's current page mode.
 */
package com.melronia.fsn.ui.activity.reader.delegate

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import app.reader.ReaderConfig
import app.privacy.ScreenUtils2
import app.privacy.ThreadUtils
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.ui.widget.shape.ShapeRelativeLayout
import com.dalreto.base.ui.widget.shape.ShapeTextView
import com.dalreto.base.utils.extension.click
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.ReaderSettingBaseBinding
import com.melronia.fsn.ui.dialog.ReadFontDialog
import com.melronia.fsn.ui.dialog.ReadSettingPageModeDialog
import com.melronia.fsn.widget.page.ReadTheme
import com.melronia.fsn.widget.page.anim.PageMode
import com.melronia.fsn.widget.page.touch.BaseReaderPageDelegate

class ReaderSettingDelegate : BaseReaderPageDelegate<ReaderSettingBaseBinding>() {

    /**
     * Font size bounds in pixels. The minus and plus buttons clamp to them, and updateFontButtons
     * disables a button at its bound.
     */
    private val minFontSize = ScreenUtils2.spToPx(11f)
    private val maxFontSize = ScreenUtils2.spToPx(44f)

    private var pageModeAdapter: MultiAdapterHelper? = null
    private var themeAdapter: MultiAdapterHelper? = null

    /**
     * Local copy of the selected theme. The theme grid compares items against it to place the
     * check mark, so it must change together with ReaderConfig.
     */
    private var readTheme = ReaderConfig.getInstance().savedTheme
    /**
     * Optional. Every change is stored in ReaderConfig before this is called, and nothing is sent
     * while it is null.
     */
    var listener: ReaderSettingListener? = null

    override fun getLayoutId() = R.layout.delegate_reader_setting

    override fun init(savedInstanceState: Bundle?) {
        //字体
        binding.tvFont.text = ReaderConfig.getInstance().fontName

        binding.rlFontType.click {
            // The dialog callback ignores the position and rereads the font name from ReaderConfig
            // before informing the listener.
            ReadFontDialog(context as Activity) { _, position ->
                binding.tvFont.text = ReaderConfig.getInstance().fontName
                listener?.onFontChanged()
            }.show()
        }

        updateFontButtons()

        binding.tvFontReduce.click {
            var currentFontSize = ReaderConfig.getInstance().readerFontSize
            // Steps by 2 pixels and clamps. For example, if the current size is one pixel above
            // the minimum, subtracting 2 would fall below it, so the minimum is stored instead.
            var tmpSize = currentFontSize - 2
            if (tmpSize <= minFontSize) {
                tmpSize = minFontSize
            }

            ReaderConfig.getInstance().readerFontSize = tmpSize
            updateFontButtons()
            listener?.onFontSizeChanged(tmpSize)
        }

        binding.tvFontIncrease.click {
            var currentFontSize = ReaderConfig.getInstance().readerFontSize
            var tmpSize = currentFontSize + 2
            if (tmpSize >= maxFontSize) {
                tmpSize = maxFontSize
            }
            ReaderConfig.getInstance().readerFontSize = tmpSize
            updateFontButtons()
            listener?.onFontSizeChanged(tmpSize)
        }

        //亮度
        val isAutoBrightness = if (ReaderConfig.getInstance().isNight) {
            ReaderConfig.getInstance().isAutoNightBrightness
        } else {
            ReaderConfig.getInstance().isAutoBrightness
        }
        // Auto brightness is kept separately for night and day, so the switch shows the flag of
        // the current mode.
        binding.switchBrightness.isChecked = isAutoBrightness
        binding.switchBrightness.setOnCheckedChangeListener { buttonView, isChecked ->
            // 设置自动亮度
            if (isChecked) {
                // Checked applies the system brightness; unchecked restores the saved brightness
                // of the current mode.
                ScreenUtils2.setBrightness(context, ScreenUtils2.getSystemBrightness(context as Activity))
            } else {
                val brightness = if (ReaderConfig.getInstance().isNight) {
                    ReaderConfig.getInstance().nightBrightness
                } else {
                    ReaderConfig.getInstance().readLightness
                }
                ScreenUtils2.setBrightness(context as Activity, brightness)
            }
            if (ReaderConfig.getInstance().isNight) {
                ReaderConfig.getInstance().isAutoNightBrightness = isChecked
            } else {
                ReaderConfig.getInstance().isAutoBrightness = isChecked
            }
        }

        val brightnessProgress = if (ReaderConfig.getInstance().isNight) {
            ReaderConfig.getInstance().nightBrightness
        } else {
            ReaderConfig.getInstance().readLightness
        }
        // The bar runs from 0 to 255 and starts at the saved brightness of the current mode. A
        // negative saved value is skipped, and the bar keeps its default position.
        binding.seekBarBrightness.max = 255
        if (brightnessProgress >= 0) {
            binding.seekBarBrightness.progress = brightnessProgress
        }
        binding.seekBarBrightness.setOnSeekBarChangeListener(SeekBarListener())

        //阅读主题
        themeAdapter = MultiAdapterHelper.create(binding.gvTheme)
            .setLayoutSpan(5)
            .setEnableLoadMore(false)
            .buildAdapter()
            .register(ReadTheme::class.java, object : BaseItemBinder<ReadTheme>() {
                override fun convert(
                    holder: BaseViewHolder,
                    pageStyle: ReadTheme,
                    position: Int,
                    payloads: MutableList<Any?>?
                ) {
                    val card = holder.getView<ShapeRelativeLayout>(R.id.rl_theme_bg)
                    val ivCheck = holder.getView<ImageView>(R.id.im_check)
                    var color: IntArray = intArrayOf(ReadTheme.THEME_WHITE.getColor(context, pageStyle.cardColor))
                    card.setBackground(*color)
                    // Only the item equal to readTheme shows the check mark; notifyDataSetChanged
                    // after a click moves it.
                    ivCheck.visibility = if (pageStyle != readTheme) View.GONE else View.VISIBLE
                }

                override fun getViewLayoutId() = R.layout.item_read_theme
                override fun onItemClick(view: View?, position: Int, pageStyle: ReadTheme) {
                    super.onItemClick(view, position, pageStyle)
                    // Clicking the already selected theme does nothing. Otherwise the theme is
                    // saved, the local copy updated, the listener told and the grid redrawn.
                    if (pageStyle != readTheme) {
                        //设置阅读主题
                        ReaderConfig.getInstance().setReadTheme(pageStyle)

                        readTheme = pageStyle

                        listener?.onThemeChanged(pageStyle)

                        adapter.notifyDataSetChanged()
                    }
                }
            })

        themeAdapter?.updateItemsWithNotify(
            ReadTheme.THEME_WHITE.getDayThemes(),
            true,
            true
        )

        //翻页方式
        binding.tvPageMode.text = ReaderConfig.getInstance().pageMode.label

        binding.rlPageMode.click {
            // Like the font dialog, the callback rereads the page mode from ReaderConfig and
            // passes it to the listener.
            ReadSettingPageModeDialog(context as Activity) { _, position ->
                binding.tvPageMode.text = ReaderConfig.getInstance().pageMode.label

                val pageMode = ReaderConfig.getInstance().pageMode
                listener?.onPageModeChanged(pageMode)
            }.show()
        }

        pageModeAdapter = MultiAdapterHelper.create(binding.rvPageMode)
            .setLayoutSpan(4)
            .setEnableLoadMore(false)
            .buildAdapter()
            .register(PageMode::class.java, object : BaseItemBinder<PageMode>() {
                override fun convert(
                    holder: BaseViewHolder,
                    mode: PageMode,
                    position: Int,
                    payloads: MutableList<Any?>?
                ) {
                    val tvMode = holder.getView<ShapeTextView>(R.id.tv_mode)
                    tvMode.text = mode.label
                    tvMode.setEnabledPlus(mode == ReaderConfig.getInstance().pageMode)
                }

                override fun getViewLayoutId() = R.layout.binder_page_mode
                override fun onItemClick(view: View?, position: Int, mode: PageMode) {
                    super.onItemClick(view, position, mode)
                    // Clicking the mode that is already current returns early, with no redraw and
                    // no listener call.
                    if (ReaderConfig.getInstance().pageMode == mode) {
                        return
                    }

                    //刷新状态
                    adapter.notifyDataSetChanged()
                    // The listener receives the clicked mode. The grid highlight follows whatever
                    // ReaderConfig.pageMode holds when rows rebind.
                    listener?.onPageModeChanged(mode)
                }
            })

        // The four modes are shown in this order in a four-column grid.
        pageModeAdapter?.updateItemsWithNotify(
            listOf(
                PageMode.SIMULATION,
                PageMode.COVER,
                PageMode.SCROLL,
                PageMode.NONE
            ), true, true
        )

    }

    /**
     * Only one branch runs. At or below the minimum, the minus button is dimmed to 0.2 alpha and
     * disabled; at or above the maximum, the plus button is; between the bounds both are restored.
     * The label then shows the stored size in pixels.
     */
    private fun updateFontButtons() {
        var currentFontSize = ReaderConfig.getInstance().readerFontSize
        if (currentFontSize <= minFontSize) {
            binding.tvFontReduce.alpha = 0.2f
            binding.tvFontReduce.isEnabled = false
        } else if (currentFontSize >= maxFontSize) {
            binding.tvFontIncrease.alpha = 0.2f
            binding.tvFontIncrease.isEnabled = false
        } else {
            binding.tvFontReduce.alpha = 1f
            binding.tvFontReduce.isEnabled = true
            binding.tvFontIncrease.alpha = 1f
            binding.tvFontIncrease.isEnabled = true
        }

        binding.tvFontSize.text = ReaderConfig.getInstance().readerFontSize.toString()
    }

    override fun onRelease() {

    }

    inner
    /**
     * Applies and saves brightness as the bar moves, and turns off auto brightness when the drag
     * ends.
     */
    class SeekBarListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (seekBar.id == binding.seekBarBrightness.id) {
                if (fromUser) {
                    var bp = progress
                    // In night mode the value is floored at 10, so dragging to 4 applies and saves
                    // 10. Day mode keeps the dragged value.
                    if (ReaderConfig.getInstance().isNight && bp <= 10) {
                        bp = 10
                    }

                    //设置 Activity 的亮度
                    ScreenUtils2.setBrightness(context as Activity, bp)

                    //保存亮度值
                    ThreadUtils.execute {
                        // The mode is read again on the worker thread to choose between the night
                        // and day value.
                        if (ReaderConfig.getInstance().isNight) {
                            ReaderConfig.getInstance().nightBrightness = (bp)
                        } else {
                            ReaderConfig.getInstance().readLightness = (bp)
                        }
                    }
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // Unchecking the switch fires its change listener, which clears the auto flag for the
            // current mode and applies that mode's saved brightness.
            if (binding.switchBrightness.isChecked) {
                binding.switchBrightness.isChecked = false
            }
        }

    }
}
