package app.mvp.contract;

import com.arms.mvp.IView;
import com.melronia.fsn.mvp.model.entity.RankBook;
import com.melronia.fsn.ui.fragment.category.model.CategoryInfo;

import app.core.common.event.TabSwitchEvent;

import java.util.List;

/**
 * View for rank categories, tab switches and rank books; append adds to the shown list instead of
 * replacing it.
 */
public interface RankView extends IView {
    void showCategories(List<CategoryInfo> list);

    void handleEvent(TabSwitchEvent event);

    void showRankBooks(List<RankBook> rankBooks, boolean append,boolean totalCost);
}
