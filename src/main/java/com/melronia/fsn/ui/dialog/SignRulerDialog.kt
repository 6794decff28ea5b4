/*
 * Shows the supplied rule text in a dialog whose close button dismisses it.
 */
package com.melronia.fsn.ui.dialog

import android.content.Context
import android.widget.TextView
import com.arms.base.BaseDialog
import com.dalreto.base.ui.widget.shape.ShapeTextView
import com.dalreto.base.utils.extension.click
import com.fenvolor.manyue.reader.R

class SignRulerDialog(context: Context, private val content: String?) :
    BaseDialog(context) {
    override fun getLayoutId(): Int {
        return com.fenvolor.manyue.reader.R.layout.dialog_sign_ruler
    }

    override fun initView() {
        // A null content leaves the text view empty, since TextView shows null text as an empty
        // string.
        findViewById<TextView>(R.id.tv_content).text = content
        findViewById<ShapeTextView>(R.id.btn_close).click {
            dismiss()
        }
    }

    override fun initListener() {

    }

    override fun initData() {

    }
}
