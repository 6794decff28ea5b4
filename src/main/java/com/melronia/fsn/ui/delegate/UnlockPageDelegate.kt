/*
 * Reader page shown in place of a locked chapter. The recharge button starts RechargeActivity from
 * the parent context. showCurPage fills the title and body from a TxtPage and then calls
 * applyTheme, which colours the title, content, label and both bars with the theme's text colour
 * and sizes the text from the reader font size. Calling applyTheme again after a theme or font
 * change restyles the page without rebuilding its text.
 */
package com.melronia.fsn.ui.delegate

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import app.privacy.ScreenUtils2
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.getResColor
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.UnlockPageBinding
import com.melronia.fsn.ui.activity.recharge.RechargeActivity
import com.melronia.fsn.widget.page.model.TxtPage
import com.melronia.fsn.widget.page.touch.BaseReaderPageDelegate
import app.reader.ReaderConfig

class UnlockPageDelegate : BaseReaderPageDelegate<UnlockPageBinding>() {
    var listener: UnlockListener? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_unlock_chapter
    }

    override fun init(bundle: Bundle?) {
        binding.tvRecharge.click {
            val intent = Intent(
                mContextOnViewParentDelegate, RechargeActivity::class.java
            )
            mContextOnViewParentDelegate.startActivity(intent)
        }
        binding.tvAdUnlock.click { }
    }

    fun showCurPage(mCurPage: TxtPage) {
        binding.tvTitle.text = mCurPage.title
        val buffer = StringBuffer()
        // the body text starts after the title lines
        var i = mCurPage.titleLines
        val len = mCurPage.lines.size
        while (i < len) {
            buffer.append(mCurPage.lines[i])
            i++
        }
        binding.tvContent.text = buffer.toString()
        // Reapplied so that newly set text always uses the current theme colour and font size.
        applyTheme()
    }

    override fun applyTheme() {
        val theme = ReaderConfig.getInstance().getDisplayTheme()
        val color = getResColor(context,theme.textColor)
        binding.tvTitle.setTextColor(color)
        binding.tvContent.setTextColor(color)
        binding.tvLabel.setTextColor(color)
        binding.bgTopBar.setBackgroundColor(color)
        binding.bgBottomBar.setBackgroundColor(color)
        binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, ReaderConfig.getInstance().readerFontSize.toFloat())
        // The title is 8sp, converted to pixels, larger than the body; for example, a 48px body
        // with a scale of 3 gives 48 + 24 = 72px.
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ReaderConfig.getInstance().readerFontSize + ScreenUtils2.spToPx(8f).toFloat())
    }
}
