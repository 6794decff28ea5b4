// View accessors for layout delete_chapter_slide, in the form the kotlin-android-extensions
// plugin generates them (no plugin runs in this build).
package kotlinx.android.synthetic.main.delete_chapter_slide.view

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.fenvolor.manyue.reader.R

/**
 * Each property is a fresh findViewById on its receiver and nothing is cached. A missing id throws
 * at the non-null type, and a different view class fails the cast.
 */
val View.iv_cover_slide: ImageView get() = findViewById(R.id.iv_cover_slide)
val View.tv_novel_name: TextView get() = findViewById(R.id.tv_novel_name)
val View.tv_novel_author: TextView get() = findViewById(R.id.tv_novel_author)
/**
 * Declared as plain View, as tv_under_line2 below is, so TextView calls are not available through
 * it despite the prefix.
 */
val View.tv_under_line1: View get() = findViewById(R.id.tv_under_line1)
val View.tv_chapter_count: TextView get() = findViewById(R.id.tv_chapter_count)
val View.cb_sort: CheckBox get() = findViewById(R.id.cb_sort)
val View.tv_under_line2: View get() = findViewById(R.id.tv_under_line2)
/**
 * A ListView despite the iv in its name; the declared type, not the name, decides what the getter
 * returns.
 */
val View.read_iv_category: ListView get() = findViewById(R.id.read_iv_category)
val View.fl_mark_container: FrameLayout get() = findViewById(R.id.fl_mark_container)
val View.bottom_menu_underline: View get() = findViewById(R.id.bottom_menu_underline)
val View.tv_chapter_menu: TextView get() = findViewById(R.id.tv_chapter_menu)
val View.tv_label_menu: TextView get() = findViewById(R.id.tv_label_menu)
