/*
 * One helper that turns the backend's VIP switch into a view visibility. GONE also frees the row's
 * space in the layout, unlike INVISIBLE.
 */
package com.melronia.fsn.app

import android.view.View

/**
 * Switches of the app's screens that follow the backend's config.
 */
class AppSwitches {
    companion object {
        /**
         * The "download all" row of the download dialog shows where VIP, the right to download
         * whole books, is on sale.
         */
        fun getDownloadAllVisibility(): Int =
            if (AppConfig.getInstance().isVipEnabled) View.VISIBLE else View.GONE
    }
}
