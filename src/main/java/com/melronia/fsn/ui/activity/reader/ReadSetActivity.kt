/*
 * Reader settings screen for five options kept in the ReaderConfig singleton: line spacing,
 * single-finger mode, volume-key page turning, screen lock and the header menu. initData loads
 * each stored value into its widget first, and only then attaches a listener that writes every
 * later change straight back to ReaderConfig. The screen keeps no copy of the settings itself.
 */
package com.melronia.fsn.ui.activity.reader

import app.reader.ReaderConfig
import android.os.Bundle
import android.widget.CompoundButton
import com.dalreto.base.ui.widget.NestRadioGroup
import com.dalreto.base.utils.extension.click
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.ui.base.BaseCommonActivity
import kotlinx.android.synthetic.main.activity_reader_set.*

class ReadSetActivity : BaseCommonActivity() {
    // Picks the night or day layout from the current night flag. Both layouts must define the same
    // view ids, because the rest of the class reaches the views through the same synthetic names.
    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return if (ReaderConfig.getInstance().isNight) {
            R.layout.activity_reader_set_night
        } else {
            R.layout.activity_reader_set
        }
    }

    private fun initLineSpacing() {
        // Stored line spacing values: 1 compact, 2 normal, 3 loose
        val checkedId = when (ReaderConfig.getInstance().lineExtraMode) {
            1 -> R.id.rb_compact
            3 -> R.id.rb_loose
            else -> R.id.rb_normal
        }
        // The group is checked before its listener is attached, so the first selection does not
        // write back to ReaderConfig. A stored value other than 1 or 3, such as 0, shows as
        // normal.
        rb_line_extra.check(checkedId)
        rb_line_extra.setOnCheckedChangeListener { radioGroup, checkedId, fromUser -> onLineSpacingChanged(radioGroup, checkedId, fromUser) }
    }

    // Maps the checked id back to a stored mode. Any id other than compact or loose stores 2, so
    // only 1, 2 or 3 are ever written.
    private fun onLineSpacingChanged(group: NestRadioGroup, checkedId: Int, fromUser: Boolean) {
        when (checkedId) {
            R.id.rb_compact -> {
                ReaderConfig.getInstance().lineExtraMode = 1
            }
            R.id.rb_loose -> {
                ReaderConfig.getInstance().lineExtraMode = 3
            }
            else -> ReaderConfig.getInstance().lineExtraMode = 2
        }
    }

    private fun initMenuSwitch() {
        val showMenu = ReaderConfig.getInstance().isShowHeaderMenu
        sc_show_menu.isChecked = showMenu
        sc_show_menu.setOnCheckedChangeListener { compoundButton, isChecked -> onMenuSwitchChanged(compoundButton, isChecked) }
    }

    private fun onMenuSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        ReaderConfig.getInstance().isShowHeaderMenu = isChecked
    }

    private fun initSingleFingerSwitch() {
        val singleFinger = ReaderConfig.getInstance().isSingleFinger
        // Set before the listener is attached, so opening the screen with the option already on
        // does not pop up the notice dialog.
        sc_single_finger.isChecked = singleFinger
        sc_single_finger.setOnCheckedChangeListener { compoundButton, isChecked -> onSingleFingerChanged(compoundButton, isChecked) }
    }

    private fun onSingleFingerChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Saves first, then shows the notice each time the switch turns on. Turning it off only
        // saves.
        ReaderConfig.getInstance().isSingleFinger = isChecked;
        if (isChecked) {
            SingleFingerNoticeDialog(bActivity).show()
        }
    }

    private fun initAutoLockSwitch() {
        val autoLock = ReaderConfig.getInstance().isLockScreen

        sc_auto_lock.isChecked = autoLock

        sc_auto_lock.setOnCheckedChangeListener { compoundButton, isChecked ->
            onAutoLockChanged(compoundButton, isChecked)
        }
    }

    private fun onAutoLockChanged(buttonView: CompoundButton, isChecked: Boolean) {
        ReaderConfig.getInstance().isLockScreen = isChecked
    }

    private fun initVolumeSwitch() {
        val volume = ReaderConfig.getInstance().isVolumeFlip
        sc_volume.isChecked = volume
        sc_volume.setOnCheckedChangeListener { compoundButton, isChecked -> onVolumeChanged(compoundButton, isChecked) }
    }

    private fun onVolumeChanged(buttonView: CompoundButton, isChecked: Boolean) {
        ReaderConfig.getInstance().isVolumeFlip = isChecked
    }

    override fun initData(savedInstanceState: Bundle?) {
        initLineSpacing()
        initSingleFingerSwitch()
        initVolumeSwitch()
        initAutoLockSwitch()
        initMenuSwitch()

        // The back icon only finishes the activity, because each change has already been saved by
        // its listener.
        iv_back.click { finish() }
    }

}
