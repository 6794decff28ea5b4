/*
 * Builds the book category screen: a search entry, a two-way gender switch, up to four category
 * tabs and a vertical list of category groups, each with a nested grid of sub-categories. Every
 * gender change goes through loadCategories, which stores the gender, retitles the tabs and
 * replaces the list. Tapping a tab scrolls the outer list to the group at that tab's index.
 */
package com.melronia.fsn.ui.fragment.category

import app.framework.utils.KeywordStore
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import com.dalreto.base.ui.base.fragment.BaseMvvmNoVmFragment
import com.dalreto.base.ui.widget.NestRadioGroup
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseBindingItemBinder
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.gone
import com.dalreto.base.utils.extension.visible
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.BinderClassifyTagBinding
import com.fenvolor.mm.reader.databinding.FragmentNovelClassifyBinding
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.enums.GenderEnum
import com.melronia.fsn.ui.activity.search.SearchBookActivity
import com.melronia.fsn.ui.fragment.BookClassifies
import com.melronia.fsn.ui.fragment.ClassifyInfo

public class NovelClassifyFragment : BaseMvvmNoVmFragment<FragmentNovelClassifyBinding>() {

    /** 当前选中的性别 */
    var gender: Int = AppConfig.getInstance().gender
        /**
         * Only loadCategories writes this; the sub-category adapters read it on every click.
         */
        private set

    private var adapterHelper: MultiAdapterHelper? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_novel_classify
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        // 搜索框
        val tvSearch = binding.tvSearch
        // Either config flag hides the search entry; the click handler is attached in both cases.
        if (AppConfig.getInstance().isSearchHidden() || AppConfig.getInstance().isAuditMode()) {
            tvSearch.gone()
        } else {
            tvSearch.visible()
        }
        tvSearch.click {
            val intent = Intent(context, SearchBookActivity::class.java)
            KeywordStore.startActivity(intent)
            Analytics.onEvent("search_click_entry", "书库")
        }
        // 分类列表
        setupCategoryAdapter()
        // 性别切换
        setupGenderSwitch()
    }

    /** 分类列表Adapter */
    private fun setupCategoryAdapter() {
        // The whole category map is shown at once, so load-more is off. The helper must exist
        // before setupGenderSwitch runs, or the first loadCategories update would be skipped by
        // the null-safe call.
        adapterHelper = MultiAdapterHelper.create(binding.rv)
            .setEnableLoadMore(false)
            .buildAdapter()
            .register(ClassifyInfo::class.java, object : BaseBindingItemBinder<ClassifyInfo, BinderClassifyTagBinding>() {

                override fun getViewLayoutId(): Int {
                    return R.layout.binder_classify_tag
                }

                override fun coverBinding(binding: BinderClassifyTagBinding, item: ClassifyInfo, position: Int, payloads: List<Any>) {
                    super.coverBinding(binding, item, position, payloads)
                    binding.tvTitle.text = item.classifyName
                    // 首个子分类没有图标时按三列纯文字显示
                    val isWithIcon = 0 != item.info.getOrNull(0)?.res

                    // 子分类列表
                    if (isWithIcon) {
                        // An empty info list also counts as with-icon, because null is not 0. The
                        // nested list gets a new layout manager and adapter on each bind, so a
                        // recycled row never keeps the grid from an earlier group.
                        binding.rvItems.layoutManager = GridLayoutManager(bActivity, 2)
                        binding.rvItems.adapter = ClassifyIconAdapter(this@NovelClassifyFragment, bActivity, item.info, binding.rvItems)
                    } else {
                        binding.rvItems.layoutManager = GridLayoutManager(bActivity, 3)
                        binding.rvItems.adapter = ClassifyTextAdapter(this@NovelClassifyFragment, bActivity, item.info, binding.rvItems)
                    }
                }

            })
    }

    /** 性别切换 */
    private fun setupGenderSwitch() {
        val genderList = mutableListOf<GenderEnum>()
        // The current gender goes first, so the first button stands for it. Any value other than
        // girl puts boy first, and genderList maps a button's child index to its gender.
        if (gender == GenderEnum.GIRL.value) {
            genderList.add(GenderEnum.GIRL)
            genderList.add(GenderEnum.BOY)
            binding.rbFirstGender.text = "女生"
            binding.rbSecondGender.text = "男生"

        } else {
            genderList.add(GenderEnum.BOY)
            genderList.add(GenderEnum.GIRL)
            binding.rbFirstGender.text = "男生"
            binding.rbSecondGender.text = "女生"
        }

        binding.genderGroup.setOnCheckedChangeListener { group, checkedId, isChecked ->
            onGenderChecked(genderList, group, checkedId, isChecked)
        }
        loadCategories(genderList.first())
    }

    private fun onGenderChecked(genders: List<GenderEnum>, group: NestRadioGroup, checkedId: Int, isChecked: Boolean) {
        val radioButton = group.findViewById<View>(checkedId)
        // The two gender buttons must be the group's first two direct children, in genderList
        // order. isChecked is not looked at, so every callback reloads.
        val index = group.indexOfChild(radioButton)
        val gender = genders[index]

        loadCategories(gender)
    }

    private fun onCategoryTabChecked(group: NestRadioGroup, checkedId: Int, isChecked: Boolean) {
        // Unknown ids fall back to 0. The tab index is used as the adapter position, which matches
        // while the tab titles and the list items come from the same map in the same order.
        val index = when (checkedId) {
            binding.rbTab0.id -> {
                0
            }
            binding.rbTab1.id -> {
                1
            }
            binding.rbTab2.id -> {
                2
            }
            binding.rbTab3.id -> {
                3
            }
            else -> {
                0
            }
        }
        val curCategory = index

        val rv = binding.rv
        // The first and last attached children bound the visible range, so the list needs at least
        // one attached child here.
        val firstPosition: Int = getMappedPosition(rv, rv.getChildAt(0))
        val lastPosition: Int = getMappedPosition(rv, rv.getChildAt(rv.childCount - 1))
        // 滚动
        if (curCategory < firstPosition) {
            rv.smoothScrollToPosition(curCategory)
        } else if (curCategory <= lastPosition) {
            //取目标项相对顶部的偏移量,smoothScrollBy实现平滑移动
            val itemIndex: Int = curCategory - firstPosition
            // A visible target is scrolled by its child's top offset, which brings it to the top.
            // For example, with first visible 1 and target 3, child 2 is used.
            if (itemIndex >= 0 && itemIndex < rv.childCount) {
                val top: Int = rv.getChildAt(itemIndex).top
                rv.smoothScrollBy(0, top)
            }
        } else {
            rv.smoothScrollToPosition(curCategory)
        }
    }

    private fun loadCategories(selectedGender: GenderEnum) {
        // Map keys become the tab titles and map values become the groups, both in iteration
        // order. Keys after the fourth get no tab.
        gender = selectedGender.value

        val data = if (selectedGender == GenderEnum.GIRL) {
            BookClassifies.femaleClassifies
        } else {
            BookClassifies.maleClassifies
        }

        data.keys.toList().forEachIndexed { index, title ->
            when (index) {
                0 -> binding.rbTab0.text = title
                1 -> binding.rbTab1.text = title
                2 -> binding.rbTab2.text = title
                3 -> binding.rbTab3.text = title
            }
        }
        binding.categoryGroup.setOnCheckedChangeListener { group, checkedId, isChecked ->
            onCategoryTabChecked(group, checkedId, isChecked)
        }
        // Both flags are true, so the items are replaced and no further page is requested.
        adapterHelper?.updateItemsWithNotify(data.values.toList(), true, true)
    }

    private fun getMappedPosition(recyclerView: RecyclerView, view: View): Int {
        return recyclerView.getChildLayoutPosition(view)
    }
}
