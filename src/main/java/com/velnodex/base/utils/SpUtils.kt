/*
 * init only records the file name; every read and write opens that file anew through AppGlobals'
 * context. Before init, or while AppGlobals has no context, prefs is null: writes are dropped and
 * each getter returns its default, with getObject returning null. Objects go in as Gson JSON
 * strings.
 */
package com.velnodex.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.velnodex.base.config.AppGlobals
import java.lang.reflect.Type

/**
 * The app's key-value store: one SharedPreferences file, opened by init. Objects are kept as JSON.
 */
object SpUtils {
    private var fileName: String? = null

    // opened on the application that AppGlobals holds now, the one the app started with
    private val prefs: SharedPreferences?
        get() = fileName?.let { AppGlobals.getAppContext()?.getSharedPreferences(it, Context.MODE_PRIVATE) }

    fun init(context: Context, fileName: String) {
        this.fileName = fileName
    }

    /**
     * apply() makes the value readable at once in this process and writes it to disk in the
     * background.
     */
    private fun edit(block: SharedPreferences.Editor.() -> Unit) {
        prefs?.edit()?.apply { block() }?.apply()
    }

    fun remove(key: String) = edit { remove(key) }

    fun putString(key: String, value: String?) = edit { putString(key, value) }

    /**
     * SharedPreferences treats a null string as removing the key, so a null object clears it.
     */
    fun putObject(key: String, obj: Any?) = edit { putString(key, if (obj == null) null else GsonUtils.toJson(obj)) }

    fun putLong(key: String, value: Long) = edit { putLong(key, value) }

    fun putInt(key: String, value: Int) = edit { putInt(key, value) }

    fun putBoolean(key: String, value: Boolean) = edit { putBoolean(key, value) }

    fun getString(key: String, defaultValue: String?): String? = prefs?.getString(key, defaultValue) ?: defaultValue

    /**
     * T is unchecked: type decides what is built, and the caller's T must match it.
     */
    fun <T> getObject(key: String, type: Type): T? {
        val json = prefs?.getString(key, null) ?: return null
        return GsonUtils.fromJson<T>(type, json)
    }

    fun getLong(key: String, defaultValue: Long): Long = prefs?.getLong(key, defaultValue) ?: defaultValue

    fun getInt(key: String, defaultValue: Int): Int = prefs?.getInt(key, defaultValue) ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs?.getBoolean(key, defaultValue) ?: defaultValue
}
