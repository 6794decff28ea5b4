// View accessors for layout delegate_hide_welfare, in the form the kotlin-android-extensions
// plugin generates them (no plugin runs in this build).
package kotlinx.android.synthetic.main.delegate_hide_welfare.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenvolor.manyue.reader.R

/**
 * Every getter searches the receiver's hierarchy again on each read, so keep the result in a local
 * when it is used repeatedly.
 */
val View.im_bg: ImageView get() = findViewById(R.id.im_bg)
val View.iv_back: ImageView get() = findViewById(R.id.iv_back)
val View.im_main: ImageView get() = findViewById(R.id.im_main)
/**
 * Typed as plain View, so only View members are reachable through it.
 */
val View.bottom_bg: View get() = findViewById(R.id.bottom_bg)
val View.im_to_vip_card: ImageView get() = findViewById(R.id.im_to_vip_card)
val View.tv_rule: TextView get() = findViewById(R.id.tv_rule)
