/*
 * Onboarding screen where the user toggles six numbered tags, then a gender is stored and the main
 * screen opened. The gender is derived from the selected tags on commit, or set to BOY by the skip
 * button. Tag state lives in selectedTags; every toggle updates it and re-evaluates whether the
 * commit button is enabled.
 */
package com.melronia.fsn.ui.activity

import android.content.Intent
import android.os.Bundle
import app.privacy.PrefsStore
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.dalreto.base.ui.widget.shape.ShapeTextView
import com.dalreto.base.utils.extension.click
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.ActivityFavoriteTagBinding
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.enums.GenderEnum

/**
 * 喜好标签
 */
class FavoriteTagActivity : BaseMvvmNoVmActivity<ActivityFavoriteTagBinding>() {
    /**
     * Holds the numbers 1 to 6 of the selected tags; at commit, 1 to 3 count toward BOY and 4 to 6
     * toward GIRL.
     */
    val selectedTags = mutableListOf<Int>()
    override fun getLayoutId(): Int
        = R.layout.activity_favorite_tag

    override fun initForSave(bundle: Bundle?) {
        // The list is empty here, so commit starts disabled until a tag is picked.
        binding.tvCommit.setEnabledPlus(selectedTags.isNotEmpty())
        binding.tvTag1.click {
            onTagClicked(it as ShapeTextView, 1)
        }
        binding.tvTag2.click {
            onTagClicked(it as ShapeTextView, 2)
        }
        binding.tvTag3.click {
            onTagClicked(it as ShapeTextView, 3)
        }
        binding.tvTag4.click {
            onTagClicked(it as ShapeTextView, 4)
        }
        binding.tvTag5.click {
            onTagClicked(it as ShapeTextView, 5)
        }
        binding.tvTag6.click {
            onTagClicked(it as ShapeTextView, 6)
        }
        binding.tvCommit.click {
            // size counts tags 1 to 3 and ties go to BOY: {1,4} gives 1 >= 1, so BOY, while
            // {1,4,5} gives 1 >= 2, false, so GIRL.
            val size = selectedTags.count { it < 4 }
            onGenderSelected(if (size >= selectedTags.size - size) GenderEnum.BOY else GenderEnum.GIRL)
        }
        binding.tvJumpGender.click {
            onGenderSelected(GenderEnum.BOY)
        }
    }

    private fun onTagClicked(view: ShapeTextView, value: Int) {
        if (selectedTags.contains(value)) {
            // Kotlin resolves remove with an Int argument on MutableList<Int> to removing that
            // element, not the item at that index.
            selectedTags.remove(value)
            view.setEnableCanClick(false)
        } else {
            selectedTags.add(value)
            view.setEnableCanClick(true)
        }
        binding.tvCommit.setEnabledPlus(selectedTags.isNotEmpty())
    }

    private fun onGenderSelected(ge: GenderEnum) {
        // Gender is persisted under key_gender and also set on AppConfig, so the stored and
        // in-memory values match.
        PrefsStore.getInstance().putInt("key_gender", ge.value)
        AppConfig.getInstance().setGender(ge)
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing keeps back navigation from MainActivity from returning to this screen.
        finish()
    }
}
