/*
 * Fills the title page of a book in the reader and styles it for the current theme. Assigning book
 * while none is held runs bindBookInfo. That method copies the cover, name, author, category, word
 * count, score, popularity, description and category rank into views found through mRootView, and
 * hides rows whose value is zero. init links the detail text and the expandable profile to a
 * BookDetailDialog that shows the description. applyTheme picks night or day colours and can run
 * alone to recolour the page without binding it again.
 */
package com.melronia.fsn.ui.delegate

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalreto.base.ui.widget.shape.ShapeFrameLayout
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.getResColor
import com.dalreto.base.utils.extension.gone
import com.dalreto.base.utils.extension.loadUrl
import com.dalreto.base.utils.extension.visible
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.CoverPageBinding
import com.melronia.fsn.mvp.model.entity.Book
import com.melronia.fsn.ui.dialog.BookDetailDialog
import com.melronia.fsn.widget.expandabletextview.ExpandableTextView
import com.melronia.fsn.widget.expandabletextview.app.StatusType
import com.melronia.fsn.widget.page.touch.BaseReaderPageDelegate
import com.velnodex.base.utils.NumberFormatUtils
import com.velnodex.base.view.StarRatingBar
import app.reader.ReaderConfig
import kotlin.math.floor

class CoverPageDelegate : BaseReaderPageDelegate<CoverPageBinding>() {

    // The views are bound only when the first book is set
    var book: Book? = null
        set(value) {
            // Only a change from null counts, so a new book assigned while one is held is stored
            // without refreshing the views, and setting null first makes the next book bind again.
            val isFirst = field == null
            field = value
            if (isFirst) {
                bindBookInfo()
            }
        }

    /**
     * Fills every view from book, then calls applyTheme so the newly filled texts take the theme
     * colours.
     */
    private fun bindBookInfo() {
        mRootView.findViewById<ImageView>(R.id.iv_cover).loadUrl(book?.image_url, 6, com.fenvolor.manyue.reader.R.mipmap.book_placeholder)
        mRootView.findViewById<TextView>(R.id.tv_book_name).text = book?.name
        val words = NumberFormatUtils.formatWanWithPattern("${book?.word_count}", "0") + "字"
        mRootView.findViewById<TextView>(R.id.tv_book_info).text = context.getString(
            com.fenvolor.manyue.reader.R.string.book_profile,
            book?.author, book?.category_name, words
        )

        // Example: a rating_score of 8.7 shows as 8.7 here, and below floor(8.7) = 8 is passed to
        // the star bar.
        mRootView.findViewById<TextView>(R.id.tv_score).text = String.format("%.1f", book?.rating_score)

        // Only a score of exactly zero hides the score, the stars and the divider; a null book
        // also passes this check, and the bar then gets floor(0) = 0.
        if (book?.rating_score != 0f) {
            mRootView.findViewById<TextView>(R.id.tv_score).visible()
            mRootView.findViewById<StarRatingBar>(R.id.rb_score).visible()
            mRootView.findViewById<View>(R.id.view_line).visible()
            mRootView.findViewById<StarRatingBar>(R.id.rb_score).setRating(
                10,
                floor(book?.rating_score ?: 0f).toInt(),
                0
            )
        } else {
            mRootView.findViewById<TextView>(R.id.tv_score).gone()
            mRootView.findViewById<StarRatingBar>(R.id.rb_score).gone()
            mRootView.findViewById<View>(R.id.view_line).gone()
        }
        mRootView.findViewById<TextView>(R.id.tv_popularity).text =
            NumberFormatUtils.formatWanWithPattern(book?.popularity.toString(), "0")

        // A popularity of 0 hides both the number and its unit; with a null book the comparison is
        // false, so both stay visible.
        mRootView.findViewById<TextView>(R.id.tv_popularity).visibility = if (book?.popularity == 0) View.GONE else View.VISIBLE
        mRootView.findViewById<TextView>(R.id.tv_popularity_unit).visibility = if (book?.popularity == 0) View.GONE else View.VISIBLE

        // The description goes into the expandable view, whose expand tap init sends to a dialog
        // instead.
        mRootView.findViewById<ExpandableTextView>(R.id.tv_profile).setContent(book?.desc_info)
        mRootView.findViewById<TextView>(R.id.tv_category_rank).text = context.getString(
            com.fenvolor.manyue.reader.R.string.book_category,
            book?.category_name, book?.category_rank.toString()
        )
        // A category_rank of 0 hides the rank line; with a null book it stays visible.
        mRootView.findViewById<TextView>(R.id.tv_category_rank).visibility = if (book?.category_rank == 0) View.GONE else View.VISIBLE
        applyTheme()
    }

    override fun getLayoutId(): Int? = com.fenvolor.manyue.reader.R.layout.layout_reader_inner_page_title_page

    override fun init(bundle: Bundle?) {
        // Shows the full description in a dialog; tapping does nothing until a book is set.
        mRootView.findViewById<TextView>(R.id.tv_detail_view)
            .click {
                book?.let {
                    BookDetailDialog(
                        context,
                        it.desc_info
                    ).show()
                }
            }

        mRootView.findViewById<ExpandableTextView>(R.id.tv_profile)
            .setExpandOrContractClickListener {
                // Inline expansion is replaced by the dialog: an expand tap opens it, and every
                // tap then sets the profile back to contracted.
                if (it == StatusType.STATUS_EXPAND) {
                    book?.let {
                        BookDetailDialog(context, it.desc_info)
                            .show()
                    }
                }
                mRootView.findViewById<ExpandableTextView>(R.id.tv_profile)
                    .setCurrStatus(StatusType.STATUS_CONTRACT)
            }
    }

    /**
     * Sets fixed title and profile colours, stroke colours and the scroll icon for night or day.
     * It then gives the book texts the theme's own text colour and sets the swipe label text.
     */
    override fun applyTheme() {
        val theme = ReaderConfig.getInstance().getDisplayTheme()
        val textColor = getResColor(context, theme.textColor)
        if (theme.isNightMode) {
            mRootView.findViewById<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#888888"))
            mRootView.findViewById<ExpandableTextView>(R.id.tv_profile).setTextColor(Color.parseColor("#888888"))
            mRootView.findViewById<ImageView>(R.id.im_dir).setImageResource(com.fenvolor.manyue.reader.R.mipmap.icon_notice_scroll_night)
            mRootView.findViewById<ShapeFrameLayout>(R.id.fl1).strokeColor = Color.parseColor("#19B5A9A5")
            mRootView.findViewById<ShapeFrameLayout>(R.id.fl1).setBackground(0)
            mRootView.findViewById<ShapeFrameLayout>(R.id.fl2).strokeColor = Color.parseColor("#19B5A9A5")
            mRootView.findViewById<ShapeFrameLayout>(R.id.fl2).setBackground(0)
        } else {
            mRootView.findViewById<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#2C2C2E"))
            mRootView.findViewById<ExpandableTextView>(R.id.tv_profile).setTextColor(Color.parseColor("#2C2C2E"))
            mRootView.findViewById<ShapeFrameLayout>(R.id.fl1).strokeColor = Color.parseColor("#192F2F2F")
            mRootView.findViewById<ShapeFrameLayout>(R.id.fl1).setBackground(0)
            mRootView.findViewById<ShapeFrameLayout>(R.id.fl2).strokeColor = Color.parseColor("#192F2F2F")
            mRootView.findViewById<ShapeFrameLayout>(R.id.fl2).setBackground(0)
            mRootView.findViewById<ImageView>(R.id.im_dir).setImageResource(com.fenvolor.manyue.reader.R.mipmap.icon_notice_scroll_light)

        }

        mRootView.findViewById<TextView>(R.id.tv_book_name).setTextColor(textColor)
        mRootView.findViewById<TextView>(R.id.tv_book_info).setTextColor(textColor)
        mRootView.findViewById<TextView>(R.id.tv_popularity).setTextColor(textColor)
        mRootView.findViewById<TextView>(R.id.tv_dir).setTextColor(textColor)
        mRootView.findViewById<TextView>(R.id.tv_popularity_unit).setTextColor(textColor)
        mRootView.findViewById<TextView>(R.id.tv_score).setTextColor(textColor)

        mRootView.findViewById<TextView>(R.id.tv_dir).text = mContextOnViewParentDelegate.getText(com.fenvolor.manyue.reader.R.string.swipe_up)
    }
}
