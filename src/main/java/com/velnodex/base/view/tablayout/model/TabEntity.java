/*
 * Describes one tab by its title and two drawable resource ids, one shown when the tab is selected
 * and one when it is not.
 */
package com.velnodex.base.view.tablayout.model;

import androidx.annotation.DrawableRes;

public interface TabEntity {
    String getTabTitle();

    /**
     * @return 被选中时的tab图标
     */
    @DrawableRes
    int getTabSelectedIcon();

    /**
     * @return 未被选中时的tab图标
     */
    @DrawableRes
    int getTabUnselectedIcon();
}
