/*
 * Supplies SlideTabLayout's per-tab layout id and binds each title, flagged when selected.
 */
package com.velnodex.base.view.tablayout

import com.dalreto.base.ui.widget.recycleview.rcy.RcyViewHolder

interface TabRenderer {

    fun getLayoutId(position: Int): Int

    fun convert(holder: RcyViewHolder, data: String, position: Int, isSelected: Boolean)

}
