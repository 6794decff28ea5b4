/*
 * Shows an account-detail screen as three swipeable pages, one AccountDetailFragment per entry of
 * TAB_TITLES, with a tab strip above them. initData logs an analytics event and then builds the
 * pager and the tab strip. The starting page comes from the launching intent's "default_index"
 * extra. Tapping a tab or swiping the pager moves both together, and the back icon closes the
 * screen.
 */
package com.melronia.fsn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseActivity;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.ui.adapter.TabFragmentAdapter;
import com.melronia.fsn.ui.fragment.AccountDetailFragment;

import app.analytics.Analytics;
import app.core.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class AccountDetailActivity extends BaseActivity {
    /**
     * Order matters: position i here is both the tab label and the argument passed to
     * AccountDetailFragment.newInstance(i).
     */
    static final String[] TAB_TITLES = new String[]{"充值记录", "赠送记录", "消费记录"};
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Holds the fragment list and titles built in initTabsAndPager.
     */
    private TabFragmentAdapter pagerAdapter;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_account_detail;
    }

    /**
     * Left empty, so no dependencies are injected for this screen.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Analytics.onEvent("account_enter");

        initTabsAndPager();
    }

    /**
     * Must run after the views are bound, since it uses viewPager and magicIndicator.
     */
    private void initTabsAndPager() {
        Intent intent = getIntent();
        int defaultIndex = intent.getIntExtra("default_index", 0);
        // An out-of-range extra falls back to the first tab: with three titles, both 3 and -1
        // become 0.
        if (defaultIndex < 0 || defaultIndex > TAB_TITLES.length - 1) {
            defaultIndex = 0;
        }

        final ArrayList<Fragment> fragments = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        // titles and fragments are filled in the same loop, so they stay the same length and share
        // indexes.
        for (int i = 0; i < TAB_TITLES.length; i++) {
            titles.add(TAB_TITLES[i]);
            fragments.add(AccountDetailFragment.newInstance(i));
        }
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        //indicator
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setLeftPadding(UIUtil.dip2px(mContext, 10));
        commonNavigator.setRightPadding(UIUtil.dip2px(mContext, 10));
        // The adapter reads from titles, so the tab count and labels follow the same list the
        // pager adapter uses.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_color_999999_666));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.text_color_333333_ddd));
                // Each title view captures its own index, so a tap selects the matching page.
                simplePagerTitleView.setOnClickListener(view -> {
                    onTabClick(index, view);
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(context.getResources().getColor(R.color.mm_theme_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and page-selection events to the indicator, so the
        // highlighted tab and its line follow swipes.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager);
        // Set after binding so the indicator also shows the starting tab.
        viewPager.setCurrentItem(defaultIndex);
    }

    private void onTabClick(int index, View view) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Only the back icon is wired here, and a tap on it closes the activity.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
