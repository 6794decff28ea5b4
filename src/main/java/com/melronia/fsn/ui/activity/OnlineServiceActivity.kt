/*
 * Customer-service screen that highlights a keyword in two instruction texts and copies it to the
 * clipboard when tapped. It also shows an animated guide GIF and lets the user copy the keyword
 * and launch WeChat. The keyword string resource is read once and shared by every copy action.
 */
package com.melronia.fsn.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.privacy.DeviceIdUtils
import app.privacy.LinkHighlighter
import app.privacy.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.getColorByResId
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.ActivityOnlineServiceBinding

/**
 * 在线客服
 */
class OnlineServiceActivity : BaseMvvmNoVmActivity<ActivityOnlineServiceBinding>() {
    override fun getLayoutId(): Int
        = R.layout.activity_online_service

    override fun initForSave(bundle: Bundle?) {
        val keyWord =  getString(R.string.online_service_key)
        // Both texts use the same keyword, color and clipboard callback; only the target view and
        // source string differ.
        LinkHighlighter.linkifyText(
            binding.tvNotify,
            getString(R.string.online_service_notify),
            keyWord,
            getColorByResId(R.color.mm_theme_color),
            { DeviceIdUtils.copyToClipboard(bActivity, keyWord) }
        )
        LinkHighlighter.linkifyText(
            binding.tvStep1,
            getString(R.string.online_service_step),
           keyWord,
            getColorByResId(R.color.mm_theme_color),
            { DeviceIdUtils.copyToClipboard(bActivity, keyWord)  }
        )
        binding.ivBack.click { finish() }
        // Disk caching is off, so the bundled GIF is loaded from the resource each time instead of
        // from a disk cache.
        Glide.with(this).asGif().load(R.mipmap.gif_wx_online_service)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.ivGif)
        binding.tvCopy.click {
            // Copying happens before the launch attempt, so the keyword is on the clipboard even
            // when WeChat is absent.
            DeviceIdUtils.copyToClipboard(bActivity, keyWord)
            openWeChat(this@OnlineServiceActivity)
        }
    }

    private fun openWeChat(context: Context) {
        val packageManager = context.packageManager
        var intent: Intent? = null
        try {
            // Null is returned when the package is not installed or has no launcher activity,
            // which leads to the toast below; the catch only logs.
            intent = packageManager.getLaunchIntentForPackage("com.tencent.mm")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (intent == null) { //没安装微信，提示
            ToastUtils.showToast("您还未安装微信")
        } else {
            // Assigning flags replaces any flags the launch intent already carried with NEW_TASK
            // alone.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
