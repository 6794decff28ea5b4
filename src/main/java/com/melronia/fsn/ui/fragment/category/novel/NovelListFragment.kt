/*
 * Shows a filterable list of ranked novels, with a row of category labels above it, and acts as
 * the view for NovelListViewModel. initForSave reads the arguments, builds the filter controls and
 * both adapters, then asks the view model for labels. showLabels picks a label and starts the
 * first book load, and showBooks fills the book list. Each filter control writes its choice into
 * the view model's fields and reloads page one, while the sort radio group reloads the labels for
 * the new sort. The fragment and the view model share categoryName, sortType and the filter
 * fields.
 */
package com.melronia.fsn.ui.fragment.category.novel

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.privacy.ToastUtils
import com.dalreto.base.ui.base.fragment.BaseMvvmFragment
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.ui.widget.shape.ShapeTextView
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.dpToPx
import com.dalreto.base.utils.extension.getResColor
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.FragmentNovelListBinding
import com.melronia.fsn.enums.CompleteFilterEnum
import com.melronia.fsn.enums.GenderEnum
import com.melronia.fsn.enums.RankFilterEnum
import com.melronia.fsn.mvp.model.entity.RankBook
import com.melronia.fsn.ui.dialog.filter.NovelFilterPopup
import com.melronia.fsn.ui.fragment.category.binder.RankBookBinder
import com.melronia.fsn.ui.fragment.category.model.CategoryInfo

class NovelListFragment : BaseMvvmFragment<NovelListViewModel, FragmentNovelListBinding, NovelListView>(), NovelListView {

    companion object {
        /**
         * Stores gender and default category under the keys that initForSave reads back. A null
         * defaultCategory makes showLabels fall back to the first label.
         */
        fun newInstance(gender: Int, defaultCategory: String?) = NovelListFragment().apply {
            arguments = Bundle().apply {
                putInt("gender", gender)
                putString("defaultCategory", defaultCategory)
            }
        }
    }

    /**
     * Called with the chosen category name both when the user taps a label and after a label list
     * has been shown; null means nothing is notified.
     */
    var onCategorySelected: ((String) -> Unit)? = null
    private var bookAdapter: MultiAdapterHelper? = null
    private var labelAdapter: MultiAdapterHelper? = null
    /**
     * Name of the label that showLabels preselects. It starts from the arguments and is replaced
     * by the current category whenever the sort changes.
     */
    private var defaultCategory: String? = null
    /**
     * Position of the highlighted label; each label row compares its own position against it when
     * bound.
     */
    var selectedLabelIndex = 0
    private var gender = 0
    private fun initFilterViews() {
        // A new sort means a different label list, because labels are fetched and cached per sort
        // value. Saving the current category first lets showLabels reselect the same label if the
        // new list contains it. Unknown ids fall back to POPULATION.
        binding.radioGroupFilter.setOnCheckedChangeListener { group, checkedId ->
            viewModel?.sortType = when (checkedId) {
                R.id.radio_filter_popularity -> RankFilterEnum.POPULATION
                R.id.radio_filter_score -> RankFilterEnum.GOOD_COMMENT
                R.id.radio_filter_newest -> RankFilterEnum.NEWEST
                R.id.radio_filter_seal -> RankFilterEnum.HOT_SEAL
                else -> RankFilterEnum.POPULATION
            }
            defaultCategory=viewModel?.categoryName
            viewModel?.loadLabels()
        }
        labelAdapter = MultiAdapterHelper.create(binding.rvLabels)
            .setEnableLoadMore(false)
            .buildAdapter(0)
            .register(CategoryInfo::class.java, object : BaseItemBinder<CategoryInfo>() {
                override fun getViewLayoutId(): Int = R.layout.binder_novel_label
                override fun convert(holder: BaseViewHolder, item: CategoryInfo, position: Int, payloads: MutableList<Any>) {
                    val tvLabel = holder.getView<ShapeTextView>(R.id.tv_label)
                    val tvUnderLine = holder.getView<ShapeTextView>(R.id.tv_under_line)
                    tvLabel.text=item.categoryName
                    // Both the enabled look and the underline follow selectedLabelIndex, so a
                    // row's highlight only changes when that row is rebound.
                    tvLabel.setEnabledPlus(position == selectedLabelIndex)
                    tvUnderLine.visibility = if (position == selectedLabelIndex) View.VISIBLE else View.INVISIBLE
                }

                override fun onItemClick(view: View, position: Int, item: CategoryInfo) {
                    // Tapping the label that is already selected does nothing. Otherwise the old
                    // and new rows are both notified so their highlight is redrawn, and books
                    // reload from the first page for the tapped category.
                    if(selectedLabelIndex != position) {
                        val oldIndex = selectedLabelIndex
                        selectedLabelIndex = position
                        labelAdapter?.notifyItemChanged(oldIndex,"")
                        labelAdapter?.notifyItemChanged(selectedLabelIndex,"")
                        viewModel?.categoryName=item.categoryName
                        viewModel?.loadBooks(true)
                        onCategorySelected?.invoke(item.categoryName)
                    }
                }
            })
        binding.tvCompleteStatus.click {
            val items = listOf(CompleteFilterEnum.不限.label,CompleteFilterEnum.完结.label,CompleteFilterEnum.连载.label)
            // Preselects the entry matching the button's current text; indexOf returns -1 when the
            // text is none of the three labels, and coerceAtLeast turns that into 0.
            val selectedIndex = items.indexOf(binding.tvCompleteStatus.text.toString()).coerceAtLeast(0)
            val filterPopup = NovelFilterPopup(bActivity, items, selectedIndex).apply {
                // Popup index 1 maps to 完结 and 2 to 连载; 0 or any other index means 不限, which is
                // also the only choice that keeps the button grey.
                onFilterSelected = { index, item ->
                    when(index){
                        1->{
                            viewModel?.completeType =CompleteFilterEnum.完结.value
                        }
                        2->{
                            viewModel?.completeType =CompleteFilterEnum.连载.value
                        }
                        else-> viewModel?.completeType =CompleteFilterEnum.不限.value
                    }
                    binding.tvCompleteStatus.setTextColor(bActivity.getResColor(if(viewModel?.completeType ==CompleteFilterEnum.不限.value) R.color.color_666666 else R.color.mm_theme_color))
                    binding.tvCompleteStatus.text=item
                    viewModel?.loadBooks(true)
                }
            }
            filterPopup.showAsDropDown(it,(-65).dpToPx(), 5.dpToPx())
        }

        binding.tvWordCount.click {
            val items = resources.getStringArray(R.array.word_count_array).toList()
            val filterPopup = NovelFilterPopup(bActivity, items, viewModel?.wordCountIndex ?: 0).apply {
                // The popup index maps to the request's countType by skipping the value 3: indexes
                // 0, 1 and 2 stay as they are, while 3 becomes 4 and 4 becomes 5. The raw index is
                // kept separately so the popup reopens on it.
                onFilterSelected = { index, item ->
                    viewModel?.countType = if(index<3) index else index+1
                    viewModel?.wordCountIndex = index
                    binding.tvWordCount.setTextColor(bActivity.getResColor(if(index == 0) R.color.color_666666 else R.color.mm_theme_color))
                    binding.tvWordCount.text=item
                    viewModel?.loadBooks(true)
                }
            }
            filterPopup.showAsDropDown(binding.tvWordCount,(-80).dpToPx(), 5.dpToPx())
        }
    }

    private fun initBookList() {
        // Load more asks for the next page using the view model's running pageIndex. The binder
        // receives a lambda rather than a value, so it reads whichever sort is current when a row
        // is bound.
        bookAdapter = MultiAdapterHelper
            .create(binding.rvBooks)
            .setEnableLoadMore(true)
            .setOnLoadMoreListener {
                viewModel?.loadBooks(false)
            }
            .buildAdapter()
            .register(RankBook::class.java, RankBookBinder { viewModel?.sortType?.value ?: 0 })
    }

    override fun showLabels(labels: List<CategoryInfo>) {
        // Index 0 always matches, and any later label equal to defaultCategory overrides it, so
        // the last match wins; with no match the first label is chosen. An empty list leaves the
        // previous selection and category untouched, yet books are still reloaded below.
        labels.forEachIndexed { index, element ->
            if(index==0|| TextUtils.equals(element.categoryName, defaultCategory)){
                selectedLabelIndex = index
                viewModel?.categoryName = element.categoryName
            }
        }
        labelAdapter?.updateItemsWithNotify(labels, true, true)
        // selectedLabelIndex may be stale for an empty list, so indexing is guarded.
        if(labels.isNotEmpty()) {
            onCategorySelected?.invoke(labels[selectedLabelIndex].categoryName)
            binding.rvLabels.scrollToPosition(selectedLabelIndex)
        }
        viewModel?.loadBooks(true)
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        gender = arguments?.getInt("gender", GenderEnum.BOY.value) ?: GenderEnum.BOY.value
        defaultCategory = arguments?.getString("defaultCategory")
        // Adapters must exist before loadLabels runs, because a cached label list reaches
        // showLabels synchronously and uses labelAdapter. Gender is also set before that call,
        // since the label and book requests carry it.
        initFilterViews()
        initBookList()
        viewModel?.gender = gender
        viewModel?.loadLabels()
    }

    override fun onError(msg: String) {
        ToastUtils.showToast(msg)
    }

    override fun showBooks(data: List<RankBook>, refresh: Boolean, hasMore: Boolean) {
        // hasMore is negated before it reaches the adapter, so a last page passes true.
        bookAdapter?.updateItemsWithNotify(data, refresh, !hasMore)
    }

    override fun getLayoutId() = R.layout.fragment_novel_list
}
