/*
 * Shows the user's recharge orders in a list with pull-to-refresh and load-more. initData wires
 * the refresh layout and adapter and asks the presenter for records. Refresh resets the presenter
 * before loading, while load-more calls loadRecords with no reset. Results come back through
 * showRechargeList, which switches between the list and the empty view and ends the refresh and
 * load indicators.
 */
package com.melronia.fsn.ui.activity;

import app.di.component.DaggerRechargeRecordComponent;
import app.mvp.contract.RechargeOrderView;
import app.core.di.component.AppComponent;
import app.framework.utils.HistoryStore;
import app.framework.utils.KeywordStore;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseActivity;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.entity.RechargeOrderEntity;
import com.melronia.fsn.mvp.presenter.RechargeRecordPresenter;
import com.melronia.fsn.ui.adapter.RechargeRecordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class RechargeRecordActivity extends BaseActivity<RechargeRecordPresenter> implements RechargeOrderView, OnRefreshLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ptr_novel_list)
    SmartRefreshLayout ptrNovelList;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;

    private RechargeRecordAdapter recordAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerRechargeRecordComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .injectRechargeRecordActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // This activity handles both refresh and load-more callbacks.
        ptrNovelList.setOnRefreshLoadMoreListener(this);
        recordAdapter = new RechargeRecordAdapter(this);
        recyclerView.setAdapter(recordAdapter);

        // The first load starts without a pull, so the list fills on open.
        if (mPresenter != null) {
            mPresenter.loadRecords();
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        goBack();
    }

    public void goBack() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void showMessage(@NonNull String message) {
        HistoryStore.checkNotNull(message);
        KeywordStore.snackbarText(message);
    }

    @Override
    public void showRechargeList(List<RechargeOrderEntity> orders, boolean isHasNext) {
        // The presenter passes every record loaded so far, so an empty list means no records at
        // all: the indicators are finished and the empty view shows.
        if (orders == null || orders.isEmpty()) {
            ptrNovelList.finishRefresh();
            ptrNovelList.finishLoadMoreWithNoMoreData();
            llDefault.setVisibility(View.VISIBLE);
            ptrNovelList.setVisibility(View.GONE);
        } else {
            llDefault.setVisibility(View.GONE);
            ptrNovelList.setVisibility(View.VISIBLE);
            // The adapter gets the full list each time, not just the newest page.
            recordAdapter.setOrders(orders);
            ptrNovelList.finishRefresh();
            ptrNovelList.finishLoadMore();
            // When no more data remains, load-more is marked finished so further pull-ups do not
            // request again.
            if (!isHasNext) {
                ptrNovelList.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (mPresenter != null) {
            mPresenter.loadRecords();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (mPresenter != null) {
            // Reset comes before loadRecords so the reload starts over rather than continuing from
            // the last load.
            mPresenter.reset();
            mPresenter.loadRecords();
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_recharge_record;
    }


}
