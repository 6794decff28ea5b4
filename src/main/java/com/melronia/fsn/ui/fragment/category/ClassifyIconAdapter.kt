/*
 * Each sub-category Tag becomes a cell showing its icon and name, and a tap opens the novel list
 * for that tag's name. The owning fragment supplies the activity and its gender at click time, so
 * a tap after a gender switch uses the newly selected gender.
 */
package com.melronia.fsn.ui.fragment.category

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalreto.base.ui.widget.recycleview.rcy.RcyCommonAdapter
import com.dalreto.base.ui.widget.recycleview.rcy.RcyViewHolder
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.ui.fragment.Tag

public class ClassifyIconAdapter(
    private val fragment: NovelClassifyFragment,
    baseActivity: AppCompatActivity,
    datas: List<Tag>,
    mRecyclerView: RecyclerView) : RcyCommonAdapter<Tag>(baseActivity, datas, false, mRecyclerView) {
    public override fun convert(holder: RcyViewHolder, data: Tag, position: Int, payloads: MutableList<Any>?) {
        super.convert(holder, data, position, payloads)
        val ivIcon = holder.getView(R.id.im_classify) as ImageView
        val tvName = holder.getView(R.id.tv_classify) as TextView
        // data.res is used as a drawable resource id; NovelClassifyFragment uses this adapter only
        // when the first tag's res is not 0.
        ivIcon.setImageResource(data.res)
        tvName.text = data.name
    }

    public override fun onItemClickListener(position: Int, data: Tag) {
        super.onItemClickListener(position, data)

        NovelListActivity.start(fragment.bActivity, fragment.gender, data.name)
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.binder_classify_tag_sub2
    }
}
