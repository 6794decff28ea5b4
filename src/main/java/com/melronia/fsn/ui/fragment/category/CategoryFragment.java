/*
 * Shows a book category screen as a tab bar over a ViewPager2 of pages: one novel list per gender,
 * ordered by the user's configured gender, plus an optional limited-free page. refreshView is the
 * shared entry point, used at startup and when a category tab event arrives. It sets the search
 * icon's visibility and then either shows the offline placeholder or rebuilds every page for the
 * current category. Radio buttons and pages stay in step because a button's child index in
 * rbController matches the page position, in both directions.
 */
package com.melronia.fsn.ui.fragment.category;

import app.analytics.Analytics;
import app.di.component.CategoryComponent;
import app.mvp.contract.CategoryModule;
import app.privacy.NetworkAvailability;
import app.privacy.PrefsStore;
import login.event.EventBus;
import app.core.common.event.PageChangeEvent;
import app.core.common.event.TabSwitchEvent;
import app.core.di.component.AppComponent;
import app.framework.utils.HistoryStore;
import app.framework.utils.KeywordStore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseFragment;
import com.arms.mvp.ViewDefaults;
import com.dalreto.base.ui.widget.FragmentPager2Adapter;
import com.dalreto.base.ui.widget.NestRadioGroup;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.GenderEnum;
import com.melronia.fsn.enums.TabEnum;
import com.melronia.fsn.mvp.presenter.CategoryPresenter;
import com.melronia.fsn.ui.activity.search.SearchBookActivity;
import com.melronia.fsn.ui.fragment.category.novel.NovelListFragment;
import com.melronia.fsn.widget.NavigateTabBar;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment<CategoryPresenter> implements CategoryModule, NavigateTabBar.OnTabListener {
    /**
     * Category id passed to each new NovelListFragment; it takes effect only on the next rebuild
     * of the tabs.
     */
    private String category;

    @BindView(R.id.rb_first)
    AppCompatRadioButton rbFirst;

    @BindView(R.id.rb_second)
    AppCompatRadioButton rbSecond;

    @BindView(R.id.rb_limit_free)
    RadioButton rbLimitFree;

    @BindView(R.id.tv_search)
    ImageView tvSearch;

    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    @BindView(R.id.magic_controller)
    NestRadioGroup rbController;

    @BindView(R.id.ll_default)
    LinearLayout llDefault;

    private FragmentPager2Adapter pagerAdapter;
    /**
     * Pages currently handed to the pager adapter; kept so the next rebuild can remove them from
     * the child fragment manager.
     */
    ArrayList<Fragment> fragments;

    private void loadTabs(List<GenderEnum> genderList, String categoryId) {
        // Old pages are removed first so that a rebuild does not leave stale fragments attached;
        // commitAllowingStateLoss avoids the exception that a plain commit throws after the
        // fragment's state has been saved.
        if (fragments != null) {
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            transaction.commitAllowingStateLoss();
        }

        boolean isOpen = PrefsStore.getInstance().getBoolean("key_open_recommend_push", true);
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (GenderEnum gender : genderList) {
            if (isOpen) {
                titles.add(gender == GenderEnum.BOY ? "男生" : "女生");
            } else {
                titles.add(gender == GenderEnum.BOY ? "男频" : "女频");
            }
            // Page order follows genderList, and so matches rbFirst and rbSecond. For example, a
            // girl-first user gets page 0 as the GIRL list and page 1 as the BOY list.
            fragments.add(NovelListFragment.Companion.newInstance(gender.getValue(), categoryId));
        }

        // The limited-free page, when enabled, is always appended last, and its radio button is
        // shown or hidden to match, so the button indices still line up with the pages: 3 pages
        // with it, 2 without.
        boolean isFreeTabOpen = PrefsStore.getInstance().getBoolean("limit_free_tab");
        if (isFreeTabOpen) {
            fragments.add(new LimitFreeFragment());
            rbLimitFree.setVisibility(View.VISIBLE);
        } else {
            rbLimitFree.setVisibility(View.GONE);
        }

        pagerAdapter = new FragmentPager2Adapter(this,fragments);
        // Keeps one neighbouring page on each side alive, so switching between adjacent tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(1);
        // 添加 ViewPager2 页面变化回调，同步 tab 选中状态
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // 根据 ViewPager 位置获取对应的 RadioButton
                View targetView = rbController.getChildAt(position);
                // The guard skips a position whose child is missing or is not a radio button, so
                // only real tab buttons get checked.
                if (targetView instanceof RadioButton) {
                    rbController.check(targetView.getId());
                }
            }
        });
        viewPager.setAdapter(pagerAdapter);
        // tab 按钮选中事件
        rbController.setOnCheckedChangeListener((group, checkedId, isChecked) -> {
            onTabChecked(group, checkedId,isChecked);
        });
        // Swiping is disabled, so pages change only through the tab buttons and the callback
        // above.
        viewPager.setUserInputEnabled(false);
        // Each rebuild starts on page 0, the user's own gender.
        viewPager.setCurrentItem(0);
    }

    // tab选中事件
    private void onTabChecked(NestRadioGroup group, int checkedId, boolean isChecked) {
        // The checked button's index among rbController's children is used as the page number,
        // which holds only while the buttons are direct children in page order.
        View targetView = group.findViewById(checkedId);
        int currentItem = group.indexOfChild(targetView); // 根据选中按钮相对 parent 的位置获取对应的页码
        viewPager.setCurrentItem(currentItem);
    }

    private void setupGenderTabs() {
        // Any gender value other than GIRL's, including an unset one, falls into the boy-first
        // branch.
        int gender = AppConfig.getInstance().getGender();
        List<GenderEnum> genderList = new ArrayList<>();
        if (gender == GenderEnum.GIRL.getValue()) {
            genderList.add(GenderEnum.GIRL);
            genderList.add(GenderEnum.BOY);

            rbFirst.setText("女生");
            rbSecond.setText("男生");
        } else {
            genderList.add(GenderEnum.BOY);
            genderList.add(GenderEnum.GIRL);

            rbFirst.setText("男生");
            rbSecond.setText("女生");
        }
        loadTabs(genderList, category);
    }

    private void loadData() {
        // When offline, the placeholder is shown and the existing pages are kept; the retry button
        // calls this method again.
        if (!NetworkAvailability.isNetworkAvailable()) {
            showDefaultView();
            showMessage(getString(R.string.net_error));
        } else {
            hideDefaultView();
            setupGenderTabs();
        }
    }

    public void hideDefaultView() {
        // Views are touched only if there is no activity or the activity is not finishing; any
        // exception, such as llDefault being null after unbinding, is printed instead of being
        // thrown.
        if (getActivity() == null || !getActivity().isFinishing()) {
            try {
                if (llDefault.getVisibility() == View.VISIBLE) {
                    llDefault.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showDefaultView() {
        if (getActivity() == null || !getActivity().isFinishing()) {
            try {
                llDefault.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void refreshView() {
        // 搜索按钮显示状态
        boolean isSearch = !AppConfig.getInstance().isSearchVisible() && !AppConfig.getInstance().isSearchVisible() ? false : true;
        // isSearch works out to true exactly when isSearchVisible() returns true. Every call to
        // refreshView then rebuilds all pages through loadData.
        tvSearch.setVisibility(isSearch ? View.VISIBLE : View.GONE);
        loadData();
    }

    @Override
    public void setCategory(String category) {
        // Only stores the value; the pages are not reloaded until refreshView or a retry runs.
        this.category = category;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        refreshView();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        HistoryStore.checkNotNull(intent);
        KeywordStore.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String s) {
        HistoryStore.checkNotNull(s);
        KeywordStore.snackbarText(s);
    }

    @Override
    public void onTabEvent(TabSwitchEvent event) {
        // Only a switch to the category tab that carries a non-empty category triggers a reload,
        // so the new pages are built for that category.
        if (event.getTab() == TabEnum.CATEGORY && !TextUtils.isEmpty(event.getCategory())) {
            category = event.getCategory();
            refreshView();
        }
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        // Builds the DI component with this fragment as the view module and injects the fragment's
        // dependencies.
        CategoryComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .injectCategoryFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports a page visit and broadcasts the current page index whenever the fragment becomes
        // visible through hide or show.
        if (!hidden) {
            Analytics.onEvent("category_enter", "进入书库页面");
            PageChangeEvent event = new PageChangeEvent(viewPager.getCurrentItem());
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a return to the foreground while the fragment is visible; when hidden, the event
        // waits for onHiddenChanged.
        if (!isHidden()) {
            Analytics.onEvent("category_enter", "进入书库页面");
            PageChangeEvent event = new PageChangeEvent(viewPager.getCurrentItem());
            EventBus.getDefault().post(event);
        }
    }

    @OnClick({R.id.tv_search, R.id.btn_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                launchActivity(new Intent(getContext(), SearchBookActivity.class));
                Analytics.onEvent("search_click_entry", "书库");
                break;
            case R.id.btn_retry:
                loadData();
                break;
        }
    }

    @Override
    public void killMyself() {
        ViewDefaults.killMyself(this);
    }
}
