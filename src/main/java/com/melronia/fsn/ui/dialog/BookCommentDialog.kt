/*
 * Bottom-anchored, full-width sheet that collects a star rating and optional text for the book
 * bookId and posts them through evaluateNovel. The rating bar drives a label that follows the star
 * count, and the submit button checks that a star was picked before anything is sent. Only a
 * response with isFlag set leads to a toast, the onCommentSubmitted hook and closing; any other
 * result leaves the dialog open.
 */
package com.melronia.fsn.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import app.privacy.AppServiceProvider
import app.privacy.ToastUtils
import com.dalreto.base.ui.widget.shape.ShapeEditText
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.requestMain
import com.dalreto.base.utils.rx.error_handler.GErrorHandleSubscriber
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.mvp.model.remote.req.CommentBookReq
import com.melronia.fsn.mvp.model.remote.resp.BaseResp
import com.velnodex.base.dialog.BaseDialog
import com.velnodex.base.utils.ViewUtils
import per.wsj.library.AndRatingBar

abstract class BookCommentDialog(mContext: Context, val bookId: String) :
    BaseDialog(mContext) {

    /**
     * Called only after a response with isFlag set, just before the dialog is dismissed.
     */
    abstract fun onCommentSubmitted()

    override fun getWidthPercent(): Float {
        return 1f
    }

    override fun getLayoutRes(): Int {
        return com.fenvolor.manyue.reader.R.layout.dialog_book_commend
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initViews(bundle: Bundle?) {
        findViewById<ImageView>(R.id.tv_close).click {
            dismiss()
        }
        val editText = findViewById<ShapeEditText>(R.id.et_content)
        // The keyboard request is posted to run 100 ms later rather than at once, while initViews
        // is still setting up the dialog.
        editText.postDelayed({
            ViewUtils.showSoftInput(editText)
        }, 100)

        findViewById<AndRatingBar>(R.id.room_ratingbar).setOnRatingChangeListener { _, rating, _ ->
            findViewById<TextView>(R.id.tv_reason).text = when (rating.toInt()) {
                1 -> "不好看"
                2 -> "一般"
                3 -> "还行"
                4 -> "好看"
                5 -> "非常好看"
                else -> ""
            }
        }

        findViewById<TextView>(R.id.tv_commit).click {
            // Same truncation as the label; a level of 0 means no star was chosen, so a toast is
            // shown and nothing is sent.
            val level = findViewById<AndRatingBar>(R.id.room_ratingbar).rating.toInt()
            if (level == 0) {
                ToastUtils.showToast("您还没有评分")
                return@click
            }
            val contentText = editText?.text.toString()
            AppServiceProvider.getAppService().evaluateNovel(CommentBookReq().apply {
                content = contentText
                score = level
                novel_id = bookId
            }).requestMain().subscribe(object : GErrorHandleSubscriber<BaseResp<Any>>(this) {
                override fun onNext(t: BaseResp<Any>) {
                    if (t.isFlag) {
                        ToastUtils.showToast("评价成功")
                        onCommentSubmitted()
                        dismiss()
                    }
                }
            })
        }
    }
}
