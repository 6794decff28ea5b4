// View accessors for layout dialog_auto_read, in the form the kotlin-android-extensions plugin
// generates them (no plugin runs in this build).
package kotlinx.android.synthetic.main.dialog_auto_read

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.fenvolor.manyue.reader.R

/**
 * These extend Dialog, so the lookup goes through the dialog's window. Its content must be set
 * before any of them is read, or the non-null type throws.
 */
val Dialog.layout_root: LinearLayout get() = findViewById(R.id.layout_root)
val Dialog.tv_slow: TextView get() = findViewById(R.id.tv_slow)
val Dialog.tv_standard: TextView get() = findViewById(R.id.tv_standard)
val Dialog.tv_fast: TextView get() = findViewById(R.id.tv_fast)
/**
 * The only property here typed as plain View, so TextView calls on it need a cast.
 */
val Dialog.tv_standard_dio: View get() = findViewById(R.id.tv_standard_dio)
val Dialog.seekBar: SeekBar get() = findViewById(R.id.seekBar)
val Dialog.tv_quit: TextView get() = findViewById(R.id.tv_quit)
