/*
 * Inflates a two-option gender picker and shows the choice by enabling one ShapeTextView and
 * disabling the other through setEnabledPlus. setGender maps the enum to one of three states, so
 * the public methods leave at most one view enabled. The child views are looked up once at
 * construction, and every later call goes through safe calls on them.
 */
package com.melronia.fsn.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dalreto.base.ui.widget.shape.ShapeTextView
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.enums.GenderEnum

class GenderSelectView(private val mContext: Context, set: AttributeSet?) : FrameLayout(mContext, set) {

    private var maleView: ShapeTextView? = null
    private var femaleView: ShapeTextView? = null

    init {
        // This must run during construction so that maleView and femaleView exist before any
        // select or clear call. Until then the safe calls would do nothing.
        initViews()
    }

    private fun initViews() {

        // Passing this as the root attaches the inflated layout as a child of the FrameLayout, so
        // the findViewById calls below search inside it.
        inflate(mContext, R.layout.layout_gender_select, this)

        maleView = findViewById(R.id.tv_male)
        femaleView = findViewById(R.id.tv_female)

    }

    /**
     * A null gender, and any enum value other than BOY or GIRL, falls through to clearSelection.
     */
    fun setGender(ge: GenderEnum?) {
        when (ge) {
            GenderEnum.BOY -> selectMale()
            GenderEnum.GIRL -> selectFemale()
            else -> clearSelection()
        }
    }
    /**
     * With both views disabled, neither option appears chosen.
     */
    fun clearSelection() {
        maleView?.setEnabledPlus(false)
        femaleView?.setEnabledPlus(false)
    }

    fun selectMale() {
        maleView?.setEnabledPlus(true)
        femaleView?.setEnabledPlus(false)
    }

    fun selectFemale() {
        maleView?.setEnabledPlus(false)
        femaleView?.setEnabledPlus(true)
    }

}
