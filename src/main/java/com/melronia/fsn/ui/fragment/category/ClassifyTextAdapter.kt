/*
 * Text-only counterpart of the icon adapter: each Tag becomes a cell showing just its name. A tap
 * opens the novel list using the fragment's gender, read when the tap happens.
 */
package com.melronia.fsn.ui.fragment.category

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalreto.base.ui.widget.recycleview.rcy.RcyCommonAdapter
import com.dalreto.base.ui.widget.recycleview.rcy.RcyViewHolder
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.ui.fragment.Tag

public class ClassifyTextAdapter(
    private val fragment: NovelClassifyFragment,
    baseActivity: AppCompatActivity,
    datas: List<Tag>,
    mRecyclerView: RecyclerView) : RcyCommonAdapter<Tag>(baseActivity, datas, false, mRecyclerView) {
    public override fun convert(holder: RcyViewHolder, data: Tag, position: Int, payloads: MutableList<Any>?) {
        super.convert(holder, data, position, payloads)
        (holder.getView(R.id.tv_classify) as TextView).text = data.name
    }

    public override fun onItemClickListener(position: Int, data: Tag) {
        super.onItemClickListener(position, data)

        // The tag name is passed as defaultCategory, so NovelListActivity can start the list on
        // this sub-category.
        NovelListActivity.start(fragment.bActivity, fragment.gender, data.name)
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.binder_classify_tag_sub1
    }
}
