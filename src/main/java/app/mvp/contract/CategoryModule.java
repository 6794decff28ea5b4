package app.mvp.contract;

import com.arms.mvp.IView;

import app.core.common.event.TabSwitchEvent;

/**
 * View that refreshes itself and reacts to a switch to its tab.
 */
public interface CategoryModule extends IView {
    void refreshView();

    void onTabEvent(TabSwitchEvent event);
}
