package com.melronia.fsn.ui.activity.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.dalreto.base.utils.extension.click
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.ui.activity.rank.fragment.GenderRankFragment
import com.melronia.fsn.ui.base.BaseCommonActivity

/**
 * 排行榜: hosts one GenderRankFragment, whose tabs group the rank labels of the given gender.
 * The rank id and word, when given, preselect a label on the first tab.
 */
class RankActivity : BaseCommonActivity() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, rankId: Int, gender: Int = AppConfig.getInstance().getGender(), word: String = "") {
            val intent = Intent(context, RankActivity::class.java)
            intent.putExtra("rank_id", rankId)
            intent.putExtra("rank_gender", gender)
            intent.putExtra("rank_word", word)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(bundle: Bundle?): Int = R.layout.activity_rank

    override fun initData(bundle: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).click { finish() }
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.rank_title)
        if (bundle == null) {
            val fragment = GenderRankFragment.newInstance(
                intent.getIntExtra("rank_gender", AppConfig.getInstance().getGender()),
                intent.getIntExtra("rank_id", 0),
                intent.getStringExtra("rank_word") ?: ""
            )
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
        }
    }
}
