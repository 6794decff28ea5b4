/*
 * Hosts a NovelListFragment for one gender and starting category, both passed as extras by the
 * launcher. The title follows whatever category the fragment reports as selected.
 */
package com.melronia.fsn.ui.fragment.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.dalreto.base.utils.extension.click
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.ActivityNovelListBinding
import com.melronia.fsn.enums.GenderEnum
import com.melronia.fsn.ui.fragment.category.novel.NovelListFragment

public class NovelListActivity : BaseMvvmNoVmActivity<ActivityNovelListBinding>() {

    companion object Launcher {
        /**
         * These extra keys must match the ones read in initForSave. defaultCategory may be null
         * and is passed through unchanged.
         */
        fun start(context: Context, gender: Int, defaultCategory: String?) {
            val intent = Intent(context, NovelListActivity::class.java)
            intent.putExtra("gender", gender)
            intent.putExtra("defaultCategory", defaultCategory)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_novel_list
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        binding.ivIcon.click {
            finish()
        }

        val intent: Intent? = intent
        // A null intent and a missing key both fall back to boy.
        val gender = intent?.getIntExtra("gender", GenderEnum.BOY.value) ?: GenderEnum.BOY.value
        val defaultCategory = intent?.getStringExtra("defaultCategory")

        val fragment = NovelListFragment.newInstance(gender, defaultCategory)
        // The callback is set before the fragment is attached, so its reports from the start
        // update the title.
        fragment.onCategorySelected = {
            binding.tvTitle.text = it
        }

        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, fragment)
            .commit()
    }

}
