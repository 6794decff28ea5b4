// View accessors for layout delegate_delete_bookshelf, in the form the kotlin-android-extensions
// plugin generates them (no plugin runs in this build).
package kotlinx.android.synthetic.main.delegate_delete_bookshelf.view

import android.view.View
import android.widget.CheckBox
import com.dalreto.base.ui.widget.shape.ShapeTextView
import com.fenvolor.manyue.reader.R

/**
 * Each getter calls findViewById on every read and caches nothing. A missing id fails the non-null
 * return type, and a view of another class fails the cast.
 */
val View.im_delete_all: CheckBox get() = findViewById(R.id.im_delete_all)
val View.tv_delete_confirm: ShapeTextView get() = findViewById(R.id.tv_delete_confirm)
