/*
 * Frame layout that, on every touch event it receives, asks its parent not to intercept the
 * gesture.
 */
package com.melronia.fsn.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Description:
 * 广告处理父容器的滑动事件
 */
class ADFrameLayout(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // This runs on each event, not only the first, because a parent resets the disallow flag
        // when a new gesture starts.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }
}
