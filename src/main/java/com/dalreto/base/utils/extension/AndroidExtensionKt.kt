/*
 * Gathers Android helpers: two ways to turn a color resource into an ARGB int, proportional bitmap
 * scaling, and fragment switching. The switch hides the current fragment and then either adds or
 * shows the target in one transaction. A fragment that is already added is shown again rather than
 * added a second time.
 */
package com.dalreto.base.utils.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Context.getResColor(@ColorRes resId: Int) = resources.getColor(resId)


fun Context.getColorByResId(resId: Int) = ContextCompat.getColor(this, resId)

/**
 * Width and height are both multiplied by ratio, so a 200x100 bitmap at the default 0.5 becomes
 * 100x50 with filtering on; a null receiver yields null.
 */
fun Bitmap?.scale(ratio: Float = 0.5f): Bitmap? {
    if (this != null) {
    val matrix = Matrix()
    matrix.setScale(ratio, ratio)
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }
    return null
}


fun AppCompatActivity.switchFragment(
        fromFragment: Fragment?,
        toFragment: Fragment,
        containerViewId: Int
) {
    if (fromFragment != toFragment){
        val beginTransaction = this.supportFragmentManager.beginTransaction()
        if (fromFragment != null) {
            beginTransaction.hide(fromFragment)
        }
        if (!toFragment.isAdded) {
            beginTransaction.add(containerViewId, toFragment).commit()
        } else {
            beginTransaction.show(toFragment).commit()
        }
    }
}

/**
 * Follows the same steps as the activity version but uses the child manager, so containerViewId
 * must lie inside this fragment's view.
 */
fun Fragment.switchFragment(
        fromFragment: Fragment?,
        toFragment: Fragment,
        containerViewId: Int
) {
    if (fromFragment != toFragment){
        val beginTransaction = childFragmentManager.beginTransaction()
        if (fromFragment != null) {
            beginTransaction.hide(fromFragment)
        }
        if (!toFragment.isAdded) {
            beginTransaction.add(containerViewId, toFragment).commit()
        } else {
            beginTransaction.show(toFragment).commit()
        }
    }
}
