/*
 * Builds a row of equal-width tabs, each a column of icon, badge and label, and keeps one fragment
 * per tab in the activity's main_container under a tag made from the fragment class name. select
 * is the single path that changes the shown tab: it adds or shows the chosen fragment, hides the
 * others, repaints every tab and then reports to the listener. Clicks, setCurrentSelectedTab,
 * setDefaultSelectedTab, attaching and TabSwitchEvents all lead into it. Tabs are looked up by
 * title, so titles act as keys for badges, refresh icons and bus events. The host context has to
 * be a FragmentActivity.
 */
package com.melronia.fsn.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvolor.manyue.reader.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.event.TabSwitchEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import login.event.EventBus;

/**
 * The main screen's bottom tab bar: one tab per fragment, shown in the activity's main_container.
 * Tapping the selected tab again refreshes a Refreshable fragment; a TabSwitchEvent on the bus
 * selects the tab of that title and hands the event to the fragment if it is an OnTabListener.
 * When no tab was chosen before the bar is shown, the first one is.
 */
public class NavigateTabBar extends LinearLayout {
    /**
     * Label text colours; render uses COLOR_SELECTED only for the tab being selected and
     * COLOR_NORMAL for all others.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#FF7A45");

    public interface TabSelectListener {
        void onTabSelect(TabItem tab);
    }

    /** A tab's fragment that reloads when its tab is tapped again. */
    public interface Refreshable {
        void scrollToTopAndRefresh();
    }

    /** A tab's fragment that takes the details of a switch to its tab. */
    public interface OnTabListener {
        void onTabEvent(TabSwitchEvent event);

        void setCategory(String category);
    }

    /**
     * addTab uses title when it is not null and otherwise resolves titleRes, so one of the two has
     * to be given.
     */
    public static class TabConfig {
        final int normalIcon;
        final int selectedIcon;
        final String title;
        final int titleRes;
        /**
         * Zero means no refresh icon; render then keeps selectedIcon even when refreshState is
         * true.
         */
        int refreshIcon;

        public TabConfig(int normalIcon, int selectedIcon, String title) {
            this(normalIcon, selectedIcon, title, 0);
        }

        public TabConfig(int normalIcon, int selectedIcon, int titleRes) {
            this(normalIcon, selectedIcon, null, titleRes);
        }

        private TabConfig(int normalIcon, int selectedIcon, String title, int titleRes) {
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
            this.title = title;
            this.titleRes = titleRes;
        }

        /** The icon the selected tab shows while its page offers a refresh. */
        public TabConfig setRefreshIcon(int refreshIcon) {
            this.refreshIcon = refreshIcon;
            return this;
        }
    }

    /**
     * One added tab with the views built for it; title is what find matches, so with two equal
     * titles only the first is ever reached.
     */
    public static class TabItem {
        public final String title;
        final Class<? extends Fragment> fragmentClass;
        final TabConfig config;
        final View view;
        final ImageView icon;
        final TextView label;
        final TextView badge;
        /**
         * Set by updateTabState; it changes the icon only while this tab is the selected one.
         */
        boolean refreshState;

        TabItem(String title, Class<? extends Fragment> fragmentClass, TabConfig config, View view,
                ImageView icon, TextView label, TextView badge) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.config = config;
            this.view = view;
            this.icon = icon;
            this.label = label;
            this.badge = badge;
        }
    }

    private final List<TabItem> tabs = new ArrayList<>();
    private TabSelectListener tabSelectListener;
    /**
     * -1 means no tab shown yet, which setDefaultSelectedTab and the attach step check; clearTabs
     * puts it back.
     */
    private int currentIndex = -1;
    private Disposable tabEvents;

    public NavigateTabBar(Context context) {
        this(context, null);
    }

    public NavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabSelectListener(TabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public void addTab(Class<? extends Fragment> fragmentClass, TabConfig config) {
        String title = config.title != null ? config.title : getContext().getString(config.titleRes);
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(VERTICAL);
        view.setGravity(Gravity.CENTER);
        FrameLayout iconBox = new FrameLayout(getContext());
        ImageView icon = new ImageView(getContext());
        // dp turns these sizes into pixels, e.g. at density 3 the 24 dp icon box is 72 px square.
        iconBox.addView(icon, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        TextView badge = new TextView(getContext());
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundColor(Color.parseColor("#E64545"));
        badge.setVisibility(GONE);
        iconBox.addView(badge, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        view.addView(iconBox, new LayoutParams(dp(32), dp(26)));
        TextView label = new TextView(getContext());
        label.setText(title);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        label.setGravity(Gravity.CENTER);
        view.addView(label);
        // Width 0 with weight 1 splits the bar's width evenly among all tabs.
        addView(view, new LayoutParams(0, -1, 1));
        TabItem tab = new TabItem(title, fragmentClass, config, view, icon, label, badge);
        tabs.add(tab);
        // The index is looked up at click time rather than captured, so it is the tab's position
        // in tabs when tapped.
        view.setOnClickListener(v -> onTabClick(tabs.indexOf(tab)));
        // A new tab starts unselected, even when it is added after a selection has been made.
        render(tab, false);
    }

    /**
     * Fragments already added stay in the FragmentManager; a tab added again for the same class is
     * found by its tag in select and shown instead of created anew.
     */
    public void clearTabs() {
        removeAllViews();
        tabs.clear();
        currentIndex = -1;
    }

    /** Shows the tab at the index now. */
    public void setCurrentSelectedTab(int index) {
        select(index);
    }

    /** Shows the tab at the index unless a tab is already shown. */
    public void setDefaultSelectedTab(int index) {
        if (currentIndex < 0) {
            select(index);
        }
    }

    /**
     * Unknown titles are ignored; a count of zero or less hides the badge.
     */
    public void updateBadge(int count, String title) {
        TabItem tab = find(title);
        if (tab != null) {
            tab.badge.setText(String.valueOf(count));
            tab.badge.setVisibility(count > 0 ? VISIBLE : GONE);
        }
    }

    /** Switches a tab between its icon and its refresh icon. */
    public void updateTabState(String title, boolean state) {
        TabItem tab = find(title);
        if (tab != null) {
            tab.refreshState = state;
            // The icon is repainted right away, but the refresh icon appears only if this tab is
            // the current one.
            render(tab, tabs.indexOf(tab) == currentIndex);
        }
    }

    private TabItem find(String title) {
        for (TabItem tab : tabs) {
            if (TextUtils.equals(tab.title, title)) {
                return tab;
            }
        }
        return null;
    }

    /**
     * Tapping the current tab does not reselect: it only asks a Refreshable fragment to scroll to
     * top and refresh, and the listener is not called.
     */
    private void onTabClick(int index) {
        if (index == currentIndex) {
            Fragment fragment = fragmentManager().findFragmentByTag(tag(tabs.get(index)));
            if (fragment instanceof Refreshable) {
                ((Refreshable) fragment).scrollToTopAndRefresh();
            }
            return;
        }
        select(index);
    }

    private void select(int index) {
        // Out-of-range indexes, including any index while no tabs exist, change nothing and call
        // no listener.
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        FragmentManager manager = fragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            TabItem tab = tabs.get(i);
            Fragment fragment = manager.findFragmentByTag(tag(tab));
            // Only the chosen tab's fragment is created, on its first selection, through the
            // FragmentFactory; the others are hidden rather than removed, so they keep their
            // state.
            if (i == index) {
                if (fragment == null) {
                    fragment = manager.getFragmentFactory().instantiate(getContext().getClassLoader(), tab.fragmentClass.getName());
                    transaction.add(R.id.main_container, fragment, tag(tab));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            render(tab, i == index);
        }
        // Committing now runs the transaction before select returns, so onTabSwitch can find a
        // just-created fragment by tag; allowing state loss lets it run even after the activity
        // has saved its state.
        transaction.commitNowAllowingStateLoss();
        // Selecting the current index again through setCurrentSelectedTab reruns this transaction
        // and calls the listener again.
        currentIndex = index;
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelect(tabs.get(index));
        }
    }

    private void render(TabItem tab, boolean selected) {
        int icon = selected ? tab.config.selectedIcon : tab.config.normalIcon;
        if (selected && tab.refreshState && tab.config.refreshIcon != 0) {
            icon = tab.config.refreshIcon;
        }
        tab.icon.setImageResource(icon);
        tab.label.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }

    /**
     * Two tabs with the same fragment class get the same tag and so share one fragment.
     */
    private String tag(TabItem tab) {
        return "tab:" + tab.fragmentClass.getName();
    }

    private FragmentManager fragmentManager() {
        // The cast throws ClassCastException when the view's context is not a FragmentActivity.
        return ((FragmentActivity) getContext()).getSupportFragmentManager();
    }

    private int dp(int value) {
        // Adding 0.5 rounds to the nearest pixel: at density 2.625, 26 dp is 68.25 + 0.5, which
        // truncates to 68.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Tab 0 is shown only if nothing was selected before attaching, so an earlier
        // setCurrentSelectedTab wins.
        setDefaultSelectedTab(0);
        // Events are moved to the main thread because select changes views and commits fragment
        // transactions.
        tabEvents = EventBus.getDefault().toObservable(TabSwitchEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTabSwitch);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (tabEvents != null) {
            // Disposing on detach stops events from selecting tabs while off screen; attaching
            // again subscribes anew.
            tabEvents.dispose();
        }
    }

    private void onTabSwitch(TabSwitchEvent event) {
        // An event naming a title no tab has is dropped.
        TabItem tab = find(event.getTab().getTitle());
        if (tab == null) {
            return;
        }
        // Selecting first commits the fragment, so a tab never shown before already has its
        // fragment when the event is handed on.
        select(tabs.indexOf(tab));
        Fragment fragment = fragmentManager().findFragmentByTag(tag(tab));
        if (fragment instanceof OnTabListener) {
            ((OnTabListener) fragment).onTabEvent(event);
        }
    }
}
