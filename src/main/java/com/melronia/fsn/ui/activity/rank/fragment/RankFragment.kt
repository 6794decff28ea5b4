/*
 * Lists the books of one ranking tab: a side list of ranking labels next to the books of the
 * selected label. initData unpacks the TypeRankLabel from the arguments, picks the starting label,
 * fills the side list and makes the first request. Tapping another label changes tabIndex, redraws
 * the two affected rows and calls loadBooks again. loadBooks builds the request from gender, the
 * selected label's id and keyword. On success it replaces the book list's adapter.
 */
package com.melronia.fsn.ui.activity.rank.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.privacy.AppServiceProvider
import app.privacy.ReaderLauncher
import com.dalreto.base.ui.widget.recycleview.rcy.RcyCommonAdapter
import com.dalreto.base.ui.widget.recycleview.rcy.RcyViewHolder
import com.dalreto.base.ui.widget.shape.ShapeTextView
import com.dalreto.base.utils.extension.getResColor
import com.dalreto.base.utils.extension.loadUrl
import com.dalreto.base.utils.extension.requestMain
import com.dalreto.base.utils.rx.error_handler.GErrorHandleSubscriber
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.mvp.model.entity.RankBook
import com.melronia.fsn.mvp.model.remote.req.RankReq
import com.melronia.fsn.mvp.model.remote.resp.BaseResp
import com.melronia.fsn.mvp.model.remote.resp.RankLabel
import com.melronia.fsn.mvp.model.remote.resp.TypeRankLabel
import com.melronia.fsn.ui.base.BaseCommonFragment
import com.velnodex.base.utils.NumberFormatUtils
import io.reactivex.disposables.Disposable
import android.widget.ImageView
import android.widget.TextView

class RankFragment : BaseCommonFragment() {

    /**
     * Holds the tab's own name, such as "全部", which is sent to queryRanking as the keyword.
     */
    var keyword: String? = null

    /**
     * Index into labels of the selected ranking. loadBooks uses it to pick the label id, and the
     * side list uses it to highlight one row.
     */
    var tabIndex: Int = 0
    /**
     * A list copy of the tab's rankTypeSet, built in initData and shared by the side list adapter
     * and loadBooks.
     */
    var labels: MutableList<RankLabel>? = null
    private var gender: Int =  AppConfig.getInstance().getGender()

    companion object {
        fun newInstance(label: TypeRankLabel, gender: Int, rankId: Int = 0, rankWord: String = "") : RankFragment {
            val bundle = Bundle()
            bundle.putSerializable("rank_label", label)
            bundle.putInt("rank_gender", gender)
            bundle.putInt("rank_id", rankId)
            bundle.putString("rank_word", rankWord)
            val fragment = RankFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun loadBooks(){
        // tabIndex must lie within labels. While labels is null, the request falls back to label
        // id 0.
        val currentLabel = labels?.get(tabIndex)
        AppServiceProvider.getAppService().queryRanking(RankReq(0, gender, currentLabel?.id ?: 0, keyword))
          .requestMain()
          .subscribe(object : GErrorHandleSubscriber<BaseResp<List<RankBook>>>() {
              override fun onNext(resp: BaseResp<List<RankBook>>) {
                  if (resp.isFlag() && resp.getData() != null) {
                      val listBooks = resp.getData()
                      // Each successful response sets a new layout manager and a new adapter, so
                      // switching labels replaces the whole book list. If the flag is false or the
                      // data is null, the old list stays in place.
                      val rvBook: RecyclerView = getView_(R.id.rv_book)
                      rvBook.layoutManager = LinearLayoutManager(requireContext())
                      rvBook.adapter = object : RcyCommonAdapter<RankBook>(requireContext(), listBooks, false, rvBook) {
                          override fun getLayoutId(viewType: Int): Int = R.layout.item_rank_home
                          override fun convert(holder: RcyViewHolder, t: RankBook, position: Int) {
                              holder.getView<TextView>(R.id.tv_name).text = t.name
                              holder.getView<ImageView>(R.id.im_cover).loadUrl(t.image_url, 4, R.mipmap.book_placeholder)
                              holder.getView<TextView>(R.id.tv_popularity).text = t.rankingText
                              val tvRank = holder.getView<TextView>(R.id.tv_rank)
                              // Rank numbers start at 1: position 0 shows "1". Positions 0 to 2
                              // get the highlight color and all later rows get the plain one.
                              tvRank.text = (position+1).toString()
                              tvRank.setTextColor(if(position<3) tvRank.context.getResColor(R.color.text_color_e64545_cc3d3d) else  tvRank.context.getResColor(R.color.color_222222))
                              // The author line combines the category, a finished or serial label
                              // picked by completed, and the word count formatted by
                              // formatWanWithPattern with "字" appended.
                              holder.getView<TextView>(R.id.tv_author).text = rvBook.context.getString(R.string.book_short_detail, t.category_name,rvBook.context.getString(if(t.completed) R.string.book_end else R.string.book_serial),
                                  NumberFormatUtils.formatWanWithPattern("${t.word_count}", "0") +"字" )
                          }

                          // Null items are ignored. A real item opens the book through
                          // ReaderLauncher with the row view's context.
                          override fun onItemClickListener(position: Int, t: RankBook?) {
                              t?.let {rankBook->
                                  ReaderLauncher.openBookAtPosition(rankBook,rvBook.context, 8)
                              }
                          }
                      }
                  }
              }

              override fun onSubscribe(d: Disposable) {
                  super.onSubscribe(d)
                  addReqDisposable(d)
              }
          })
    }

    override fun initData(savedInstanceState: Bundle?) {
        val rankId =  arguments?.getInt("rank_id") ?: 0
        val rankWord = arguments?.getString("rank_word") ?: ""
        // Without a TypeRankLabel argument, neither block below runs, so no side list is shown and
        // no request is made.
        val tempLabel = arguments?.getSerializable("rank_label") as? TypeRankLabel
        gender = arguments?.getInt("rank_gender", gender) ?: gender
        tempLabel?.let {label->
            labels = label.rankTypeSet.toMutableList()
            // Every label that matches rankId or rankWord sets tabIndex, so the last match wins.
            // If nothing matches, tabIndex stays 0.
            labels?.onEachIndexed { index, rankLabel ->
                if(rankId == rankLabel.id || TextUtils.equals(rankWord, rankLabel.name)) {
                    tabIndex = index
                }
            }
        }

        // Set before the first loadBooks call, which runs at the end of the block below.
        keyword = tempLabel?.name
        tempLabel?.let {label->
            val rvRankType: RecyclerView = getView_(R.id.rv_rank_type)
            rvRankType.layoutManager = LinearLayoutManager(requireContext())
            rvRankType.adapter = object : RcyCommonAdapter<RankLabel>(requireContext(), labels, false, rvRankType) {
                override fun getLayoutId(viewType: Int): Int = R.layout.item_rank_type
                override fun convert(holder: RcyViewHolder, t: RankLabel, position: Int) {
                    val tvRankName: ShapeTextView = holder.getView(R.id.tv_rank_name)
                    tvRankName.text = t.name
                    // Only the row at tabIndex is shown as selected. Rebinding an item after
                    // tabIndex changes updates its highlight.
                    tvRankName.setEnabledPlus(tabIndex == position)
                }

                override fun onItemClickListener(position: Int, t: RankLabel?) {
                   // Tapping the row that is already selected does nothing. Otherwise the old and
                   // new rows are rebound so the highlight moves, and then the books of the new
                   // label are requested.
                   if(position != tabIndex) {
                       val lastTabIndex = tabIndex
                       tabIndex = position
                       notifyItemChanged(lastTabIndex, "")
                       notifyItemChanged(tabIndex, "")
                       loadBooks()
                   }
                }
            }
            // 加载数据
            loadBooks()
        }
    }

    override val layoutId = R.layout.fragment_rank

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
