/*
 * setViewPager rebuilds one TextView per title inside a horizontal LinearLayout and hooks onto the
 * pager's page changes; updateTabSelection keeps currentTab, the tab styles and the scroll in step
 * with the page shown. A tap on the current tab reports a reselect. Any other tap goes to the
 * listener, or moves the pager itself when no listener is set. The listener field is read at tap
 * time, so it can be set before or after setViewPager.
 */
package com.velnodex.base.view.tablayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.velnodex.base.view.tablayout.model.OnTabSelectListener

/**
 * A row of text tabs bound to a ViewPager: tapping a tab reports it to the listener, and the
 * page shown marks its tab as selected.
 */
class FragmentTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private val tabsContainer = LinearLayout(context)
    private var viewPager: ViewPager? = null
    private var listener: OnTabSelectListener? = null
    private var currentTab = 0

    init {
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        tabsContainer.orientation = LinearLayout.HORIZONTAL
        addView(tabsContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPager(vp: ViewPager, titles: List<String>) {
        viewPager = vp
        tabsContainer.removeAllViews()
        val padding = (15 * resources.displayMetrics.density).toInt()
        titles.forEachIndexed { index, title ->
            val tab = TextView(context)
            tab.text = title
            tab.gravity = Gravity.CENTER
            tab.setPadding(padding, 0, padding, 0)
            tab.setOnClickListener {
                if (index == currentTab) {
                    listener?.onTabReselect(index)
                } else {
                    listener?.onTabSelect(index)
                    // With a listener set the pager isn't moved here, and the marked tab changes
                    // only when the page does.
                    if (listener == null) vp.currentItem = index
                }
            }
            tabsContainer.addView(tab, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        // Listeners added by earlier calls stay on the pager.
        vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateTabSelection(position)
            }
        })
        // Marks the current page now, because onPageSelected fires only on later changes.
        updateTabSelection(vp.currentItem)
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        this.listener = listener
    }

    private fun updateTabSelection(position: Int) {
        currentTab = position
        for (i in 0 until tabsContainer.childCount) {
            val tab = tabsContainer.getChildAt(i) as TextView
            val selected = i == position
            tab.setTextColor(if (selected) Color.parseColor("#222222") else Color.parseColor("#888888"))
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) 16f else 14f)
        }
        // Scrolls the selected tab's left edge to a third of this view's width from the left; a
        // position with no tab leaves the scroll as it is.
        tabsContainer.getChildAt(position)?.let { smoothScrollTo(it.left - width / 3, 0) }
    }
}
