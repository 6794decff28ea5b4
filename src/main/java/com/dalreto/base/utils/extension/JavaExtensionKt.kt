/*
 * Small Kotlin helpers: dp conversion through ScreenUtils, string equality that accepts nulls, and
 * list and map utilities that build new containers by walking the receiver.
 */
package com.dalreto.base.utils.extension

import android.text.TextUtils

import com.dalreto.base.utils.ScreenUtils

/**
 * desc   : 一些对扩展方法
 */
fun Number.dpToPx() = ScreenUtils.dip2px(this.toFloat())
/**
 * Needed because this function and the extension above would both compile to a static
 * dpToPx(Number) and clash on the JVM.
 */
@JvmName("dpToPxOf") fun dpToPx(value: Number) = value.dpToPx()

/**
 * 验证内容是否相等
 */
fun equalsContent(str: String?,str2: String?) =  TextUtils.equals(str,str2)

/**
 * 空安全集合
 */
inline fun <T> List<T>?.toNotNullList(): List<T> {
    // A null receiver becomes a new empty ArrayList; a non-null list is returned as is, not
    // copied.
    if (this == null) {
        return ArrayList()
    }
    return this
}

/**
 * 变换
 */
inline fun <T,R> Collection<T>.transForm(opera: (T,Int) -> R): List<R> {
    val transForm = ArrayList<R>()
    this.forEachIndexed { index, t ->
        transForm.add(opera(t,index))
    }
    return transForm
}

/**
 * copy集合—普通复制
 */
fun <T> List<T>.copy(): ArrayList<T> {
    val copy =  ArrayList<T>()
    this.forEach { copy.add(it) }
    return copy
}

/**
 * copy集合-实现深度copy的可以只用这种方式
 */
inline fun <T> Collection<T>.copy(opera: () -> MutableList<T>): Collection<T> {
    val copy = opera()
    this.forEach { copy.add(it) }
    return copy
}

/**
 * copy-Map ->实现深度copy的可以只用这种方式
 */
inline fun <K,V> Map<K,V>.copy(): Map<K,V> {
    val map = HashMap<K,V>()
    this.forEach { (key, value) -> map.put(key,value)   }
    return map
}
