// View accessors for layout activity_reader_set (activity_reader_set_night has the same ids), in
// the form the kotlin-android-extensions plugin generates them (no plugin runs in this build).
package kotlinx.android.synthetic.main.activity_reader_set

import android.app.Activity
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import com.dalreto.base.ui.widget.NestRadioGroup
import com.fenvolor.manyue.reader.R

/**
 * Each getter calls findViewById on every read, with no cache; if the current layout lacks the id,
 * Kotlin's null check on the result throws NullPointerException.
 */
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.rb_line_extra: NestRadioGroup get() = findViewById(R.id.rb_line_extra)
/**
 * The view type is inferred from the declared type, so a different view class under that id throws
 * ClassCastException.
 */
val Activity.sc_show_menu: SwitchCompat get() = findViewById(R.id.sc_show_menu)
val Activity.sc_single_finger: SwitchCompat get() = findViewById(R.id.sc_single_finger)
val Activity.sc_auto_lock: SwitchCompat get() = findViewById(R.id.sc_auto_lock)
val Activity.sc_volume: SwitchCompat get() = findViewById(R.id.sc_volume)
