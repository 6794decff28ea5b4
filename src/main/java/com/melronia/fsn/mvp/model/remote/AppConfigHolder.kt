/*
 * Reads AppConfig2's config value once, when the companion object is first used; getConfigValue
 * then returns that same cached value on every call.
 */
package com.melronia.fsn.mvp.model.remote

import com.melronia.fsn.app.AppConfig2

interface AppConfigHolder {

    companion object ConfigProvider {
        private val configValue = AppConfig2.getConfigValue()

        fun getConfigValue():String?{
            return configValue
        }
    }
}
