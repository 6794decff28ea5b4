/*
 * Reads each build setting from the app's string resources through AppConfig's context at call
 * time, with nothing cached. AppConfig.init must therefore have run before any getter is used.
 */
package com.melronia.fsn.app

import com.fenvolor.manyue.reader.R

/**
 * The app's build settings, read from res/values/app_config.xml: the backend's default address,
 * and the keys and salt that the app shares with the backend to sign its requests. The text-to-
 * speech keys are the defaults that the server's config may override.
 */
object AppConfig2 {
    /**
     * Every getter goes through here, and a missing resource id throws
     * Resources.NotFoundException.
     */
    private fun value(id: Int): String = AppConfig.getInstance().getContext().getString(id)

    fun getConfigValue(): String = value(R.string.config_api_addrs)

    fun getSalt(): String = value(R.string.config_salt)

    fun getSignKey(): String = value(R.string.config_sign_key)

    fun getApiKey(): String = value(R.string.config_api_key)

    fun getAppId(): String = value(R.string.config_tts_app_id)

    fun getAppKey(): String = value(R.string.config_tts_app_key)

    fun getAppSecret(): String = value(R.string.config_tts_app_secret)
}
