/*
 * View contract that takes a page of recommended books with last and append flags and the page
 * number. It can also be asked to scroll to top and refresh, and to update a RankHolder header.
 */
package app.mvp.contract;

import com.arms.mvp.IView;
import com.melronia.fsn.mvp.model.entity.RecommendBook;
import com.melronia.fsn.ui.fragment.recommend.RankHolder;

import java.util.List;

public interface RecommendView extends IView {
    void showRecommendBooks(List<RecommendBook> books, boolean last, boolean append, int page);

    void scrollToTopAndRefresh();

    void updateRankHeader(RankHolder rankHolder);
}
