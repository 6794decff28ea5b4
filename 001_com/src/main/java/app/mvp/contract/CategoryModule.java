package app.mvp.contract;

import com.arms.mvp.IView;

import login.event.RankFilterEvent;

/**
 * View that shows loading and reacts to rank filter changes.
 */
public interface CategoryModule extends IView {
    void showLoading();

    void onFilterChanged(RankFilterEvent rankFilterEvent);
}
