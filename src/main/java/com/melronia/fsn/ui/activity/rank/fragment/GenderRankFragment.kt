/*
 * Shows a ranking screen for one gender as a row of tabs, with one RankFragment page per tab.
 * initData takes the gender from the arguments and calls loadLabels. loadLabels fetches the
 * ranking labels and groups them into an ordered map from tab name to TypeRankLabel. setupTabs
 * turns each map entry into one title and one page. Only the first page gets the rank id and rank
 * word passed to newInstance, so a caller can open the screen with one ranking preselected.
 */
package com.melronia.fsn.ui.activity.rank.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.privacy.AppServiceProvider
import app.privacy.ToastUtils
import com.dalreto.base.ui.widget.PagerAdapter
import com.dalreto.base.ui.widget.viewpager.CustomViewPager
import com.dalreto.base.utils.extension.requestMain
import com.dalreto.base.utils.rx.error_handler.GErrorHandleSubscriber
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.mvp.model.remote.req.RankReq
import com.melronia.fsn.mvp.model.remote.resp.BaseResp
import com.melronia.fsn.mvp.model.remote.resp.RankLabel
import com.melronia.fsn.mvp.model.remote.resp.TypeRankLabel
import com.melronia.fsn.ui.base.BaseCommonFragment
import com.velnodex.base.view.tablayout.FragmentTabLayout
import com.velnodex.base.view.tablayout.model.OnTabSelectListener
import io.reactivex.disposables.Disposable

/**
 * 排行榜
 */
class GenderRankFragment : BaseCommonFragment(){

    private var pagerAdapter: PagerAdapter? = null
    /**
     * Starts from the app-wide gender so it has a value before initData runs. initData replaces it
     * with the argument when one is given, and it must be set before loadLabels builds the
     * request.
     */
    var gender: Int =  AppConfig.getInstance().getGender()
        private set

    companion object {
        /**
         * rankId and rankWord are read back only in setupTabs, where they go to the first tab.
         * Their defaults, 0 and "", ask for no preselection.
         */
        fun newInstance(gender: Int, rankId: Int = 0, rankWord: String = "") : GenderRankFragment {
            val bundle = Bundle()
            bundle.putInt("rank_gender", gender)
            bundle.putInt("rank_id", rankId)
            bundle.putString("rank_word", rankWord)
            val fragment = GenderRankFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun loadLabels(){
        AppServiceProvider.getAppService().queryRankingLabel(RankReq(0, gender)).requestMain()
            .subscribe(object : GErrorHandleSubscriber<BaseResp<List<RankLabel>>>() {
                override fun onNext(resp: BaseResp<List<RankLabel>>) {
                    // If the flag is false or the data is missing, only the "数据错误" toast is shown
                    // and no tabs are built.
                    if (resp.isFlag() && resp.getData() != null) {
                        val labels = resp.getData()!!
                        // mutableMapOf keeps insertion order, and that order becomes the tab
                        // order: "全部" comes first, then each category name in the order it first
                        // appears.
                        val labelsMap = mutableMapOf<String, TypeRankLabel>()
                        val typeLabel = TypeRankLabel("全部")
                        labelsMap["全部"] = typeLabel
                        // Each label is copied, with its id and name only, into the "全部" tab and
                        // into every tab named in its cateList. For example, label A with cateList
                        // [X] and label B with [X, Y] give tabs 全部 {A, B}, X {A, B} and Y {B}. An
                        // empty label list still gives the single "全部" tab.
                        labels.forEach {rLabel->
                            typeLabel.rankTypeSet.add(RankLabel().also {
                                it.id = rLabel.id
                                it.name = rLabel.name

                            })
                            rLabel.cateList?.let { cateList->
                                cateList.forEach {typeName->
                                    val label = labelsMap[typeName] ?: TypeRankLabel(typeName).also {
                                        labelsMap[typeName] = it
                                    }
                                    label.rankTypeSet.add(RankLabel().also {
                                        it.id = rLabel.id
                                        it.name = rLabel.name

                                    })
                                }
                            }
                        }
                        setupTabs(labelsMap)

                    } else {
                        ToastUtils.showToast("数据错误")
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqDisposable(d)
                }
            })
    }

    /**
     * Looks up views with getView_, so it must run after the view exists. It is called only from a
     * successful response in loadLabels.
     */
    private fun setupTabs(labelsMap: MutableMap<String, TypeRankLabel>){
        val slideTabLayout: FragmentTabLayout = getView_(R.id.slide_tab_layout)
        val viewPager: CustomViewPager = getView_(R.id.view_pager)
        viewPager.setScanScroll(true)
        viewPager.setOffscreenPageLimit(1)
        // Initialize fragments and titles
        val titles = ArrayList<String>()
        val fragments = ArrayList<Fragment>()
        // Read here, not in initData, and falls back to 0 and "" when no arguments were set.
        val rankId = arguments?.getInt("rank_id", 0) ?: 0
        val rankWord = arguments?.getString("rank_word") ?: ""
        labelsMap.onEachIndexed { index, mutableEntry ->
            titles.add(mutableEntry.key)
            // Index 0 is always the "全部" entry, so the requested ranking is looked for among all
            // labels.
            if(index==0) {
                fragments.add(RankFragment.newInstance(mutableEntry.value, gender, rankId, rankWord))
            } else {
                fragments.add(RankFragment.newInstance(mutableEntry.value, gender))
            }
        }
        // Initialize Pager Adapter
        pagerAdapter = PagerAdapter(childFragmentManager, fragments)
        viewPager.setAdapter(pagerAdapter)
        slideTabLayout.setViewPager(viewPager, titles)
        // Tapping a tab moves the pager to that page with a smooth scroll. Tapping the tab that is
        // already selected does nothing.
        slideTabLayout.setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                viewPager.setCurrentItem(position, true)
            }

            override fun onTabReselect(position: Int) {

            }

        })
    }


    override fun initData(savedInstanceState: Bundle?) {
        gender = arguments?.getInt("rank_gender", gender) ?: gender
        loadLabels()
    }

    override val layoutId = R.layout.fragment_gender_rank

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
