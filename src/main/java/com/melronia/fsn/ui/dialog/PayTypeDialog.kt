/*
 * Bottom sheet that lets the user choose among the payment methods listed in payTypes and returns
 * the choice to callBack as PayTypeEnum.支付宝 or PayTypeEnum.微信. initViews fills the titles and the
 * optional reminder, then binds each comma-separated entry into one of two radio slots and stores
 * whether it is Alipay as a view tag. The recharge button reads that tag from the checked slot, so
 * the tag written in bindPayMethod is the only link between setup and the result.
 */
package com.melronia.fsn.ui.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.RadioButton
import android.widget.TextView
import app.privacy.PrefsStore
import app.privacy.PrivacyLinks
import com.dalreto.base.ui.widget.NestRadioGroup
import com.dalreto.base.ui.widget.shape.ShapeTextView
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.gone
import com.dalreto.base.utils.extension.visible
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.enums.PayTypeEnum
import com.velnodex.base.dialog.BaseDialog
import com.velnodex.base.utils.ViewUtils

class PayTypeDialog(mContext: Context,
                    private val title: String?,
                    private val subTitle: String?,
                    private val payTypes: String?,
                    private val showReminder: Boolean,
                    private val reduceText: String?,
                    val callBack: (PayTypeEnum) -> Unit
) : BaseDialog(mContext) {

    override fun getWidthPercent(): Float {
        return 1f
    }

    override fun getLayoutRes(): Int {
        return com.fenvolor.manyue.reader.R.layout.dialog_pay_type
    }

    override fun getAnimStyle(): Int {
        return com.fenvolor.manyue.reader.R.anim.dialog_bottom_in
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }


    /**
     * Fills slot one (rb_first, tv_first) when isFirst is true and slot two otherwise. The slot's
     * icon, label and tag id_key_tag2 follow isAlipay, and only the first slot starts checked.
     */
    private fun bindPayMethod(isAlipay: Boolean, isFirst: Boolean) {
        val rbFirst = findViewById<RadioButton>(if (isFirst) R.id.rb_first else R.id.rb_second)
        val tvFirst = findViewById<ShapeTextView>(if (isFirst) R.id.tv_first else R.id.tv_second)
        val drawableLeft: Drawable =
            rbFirst.resources.getDrawable(if (isAlipay) com.fenvolor.manyue.reader.R.mipmap.ic_zhifubao else com.fenvolor.manyue.reader.R.mipmap.ic_weixin)
        val drawableRight: Drawable =
            rbFirst.resources.getDrawable(com.fenvolor.manyue.reader.R.drawable.radio_button_pay_method)
        val drawableRes = if (isAlipay) com.fenvolor.manyue.reader.R.string.txt_ali_pay else com.fenvolor.manyue.reader.R.string.txt_wechat_pay
        ViewUtils.setDrawables(rbFirst, drawableLeft, drawableRight)
        rbFirst.setText(drawableRes)
        rbFirst.isChecked = isFirst
        rbFirst.setTag(com.melronia.ad.R.id.id_key_tag2, isAlipay)
        rbFirst.visible()
        // The reduceText badge appears only beside an Alipay slot and only when it is non-empty; a
        // WeChat slot always hides it.
        if (isAlipay && !TextUtils.isEmpty(reduceText)) {
            tvFirst.text = reduceText
            tvFirst.visible()
        } else {
            tvFirst.gone()
        }
    }

    override fun initViews(bundle: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_sub_title).text = subTitle
        if (showReminder) {
            val reminder = findViewById<TextView>(R.id.tv_reminder)
            reminder.visible()
            // The reminder text comes from the stored key txt_under_recharge_button and is
            // rendered as link text.
            val config =
                PrefsStore.getInstance().getString("txt_under_recharge_button")
            PrivacyLinks.setLinkText(
                reminder,
                config,
                false
            )
        } else {
            findViewById<TextView>(R.id.tv_reminder).gone()
        }
        // An entry counts as Alipay only when it equals the Alipay enum value as a string;
        // anything else binds as WeChat. Every entry after index 0 goes into the second slot, so
        // with three entries the last one ends up there. A null payTypes binds nothing.
        payTypes?.split(",")?.forEachIndexed { index, s ->
            bindPayMethod(TextUtils.equals(s, PayTypeEnum.支付宝.value.toString()), index == 0)
        }
        findViewById<ShapeTextView>(R.id.btn_recharge).click {
            val radioButton =
                findViewById<RadioButton>(findViewById<NestRadioGroup>(R.id.rg_pay_method).checkedRadioButtonId)
            // When no checked button is found or its tag is not a Boolean, isAlipay falls back to
            // false and the result is WeChat.
            val isAlipay: Boolean = radioButton?.getTag(com.melronia.ad.R.id.id_key_tag2) as? Boolean ?: false
            callBack(if (isAlipay) PayTypeEnum.支付宝 else PayTypeEnum.微信)
            dismiss()
        }
    }


}
