/*
 * View contract for search screens. It shows history, a result page with its label, tag and books
 * plus first-page and has-more flags, rank books with their labels, and autofill entries for a
 * keyword.
 */
package app.mvp.contract;

import com.arms.mvp.IView;
import com.melronia.fsn.mvp.model.entity.AutoFill;
import com.melronia.fsn.mvp.model.entity.History;
import com.melronia.fsn.mvp.model.entity.RankBook;
import com.melronia.fsn.mvp.model.entity.SearchBookResult;

import java.util.List;

public interface SearchView extends IView {
    void showSearchHistory(List<History> history);

    void showSearchResult(String label, SearchBookResult.TagBean tagBean, List<SearchBookResult.SearchResultBook> books, boolean firstPage, boolean hasMore);

    void showRankResult(List<RankBook> books, List<String> labels);

    void showAutoFill(List<AutoFill> list, String keyword);
}
