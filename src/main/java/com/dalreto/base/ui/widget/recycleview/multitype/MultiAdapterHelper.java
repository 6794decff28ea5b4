/*
 * Keeps one shared item list behind a RecyclerView and a MultiTypeAdapter, and drives paging with
 * a pull-to-refresh layout plus a load-more footer run by LoadMoreDelegate. Setup runs in order:
 * attach the views, build a grid layout manager through setLayoutSpan or setLayoutManager (which
 * creates the adapter and registers the footer and empty binders), register item binders, then
 * call buildAdapter. Results come back through updateItemsWithNotify, updateNotify or loadFail,
 * which replace or extend the list and set the footer status. The isFreshing flag and the
 * delegate's loading status keep a refresh and a load-more from running at the same time.
 */
package com.dalreto.base.ui.widget.recycleview.multitype;

import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.base.ui.widget.recycleview.RefreshRecycleView;
import com.dalreto.base.ui.widget.recycleview.multitype.loadmore.EmptyItem;
import com.dalreto.base.ui.widget.recycleview.multitype.loadmore.EmptyItemBinder;
import com.dalreto.base.ui.widget.recycleview.multitype.loadmore.LoadMoreDelegate;
import com.dalreto.base.ui.widget.recycleview.multitype.loadmore.LoadMoreItem;
import com.dalreto.base.ui.widget.recycleview.multitype.loadmore.LoadMoreViewBinder;
import com.drakeet.multitype.ItemViewBinder;
import com.drakeet.multitype.JavaClassLinker;
import com.drakeet.multitype.Linker;
import com.drakeet.multitype.MultiTypeAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 辅助构建 分页列表
 * 支持加载更多
 */
@SuppressWarnings({"unused", "unchecked"})
public class MultiAdapterHelper {
    /**
     * 下拉刷新列表 控件 如果不设置 不可下拉刷新
     */
    SmartRefreshLayout refreshLayout;
    /**
     * 列表控件
     */
    RecyclerView mRv;
    /**
     * recycleView 的 adapter
     */
    MultiTypeAdapter mAdapter;
    /**
     * 加载更多
     * 默认使用 LoadMoreViewBinder
     * 可通过 loadMoreViewBinder 获取实例 对其进行配置
     */
    LoadMoreDelegate loadMoreDelegate = new LoadMoreDelegate();
    // Filled in by setLayoutManager from the delegate; it stays null until a layout is set.
    LoadMoreViewBinder loadMoreViewBinder;
    /**
     * 空白项
     */
    EmptyItemBinder emptyItemBinder;
    // A single empty-item instance is reused; the checks in onLoadMore, getContentItemLength and
    // removeEmptyItem compare against this exact object.
    EmptyItem emptyItem = new EmptyItem();
    /**
     * 是否 正在刷新
     */
    boolean isFreshing;
    /**
     * item 集合
     */
    List<Object> items = new ArrayList<>();
    /**
     * 是否可 加载更多
     */
    boolean canLoadMore = true;
    /**
     * 当前页面
     */
    int pageNum;
    /**
     * 加载更多
     */
    private LoadMoreDelegate.LoadMoreSubject loadMoreSubject = new LoadMoreDelegate.LoadMoreSubject() {
        // Load-more is offered only while canLoadMore is true; setCanLoadMore is the only place
        // that changes it.
        @Override
        public boolean canLoad() {
            return canLoadMore;
        }

        @Override
        public void onLoadMore() {
            // The request is skipped while a refresh is running, when the list is empty, or when
            // the list holds only the empty placeholder, e.g. [emptyItem].
            if (isFreshing || items.size() == 0
                    || (items.size() == 1 && emptyItem.equals(items.get(0)))
            ) {  //刷新中 或 分页不存在时 不进行加载更多
                // A skipped request resets the footer to normal so it can fire again later.
                loadMoreDelegate.setStatusNormal();
                return;
            }
            // The footer is marked loading before the listener runs, so a pull-to-refresh arriving
            // meanwhile sees isLoading() and is ended at once.
            loadMoreDelegate.setStatusLoading();
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
            }
        }
    };
    /**
     * 刷新
     */
    OnFreshListener onFreshListener;
    /**
     * 加载更多
     */
    OnLoadMoreListener onLoadMoreListener;


    /**
     * 创建
     */
    public static MultiAdapterHelper create(RecyclerView mRv) {
        // Without a refresh layout, pull-to-refresh is never wired and isFreshing stays false
        // unless changed elsewhere.
        MultiAdapterHelper adapterHelper = new MultiAdapterHelper();
        adapterHelper.attachRecyclerView(mRv);
        return adapterHelper;
    }

    /**
     * 创建
     */
    public static MultiAdapterHelper create(SmartRefreshLayout refreshView, RecyclerView mRv) {
        MultiAdapterHelper adapterHelper = new MultiAdapterHelper();
        adapterHelper.attachRecyclerView(mRv);
        adapterHelper.attachRefreshView(refreshView);
        return adapterHelper;
    }

    /**
     * 创建
     */
    public static MultiAdapterHelper create(RefreshRecycleView refreshRecycleView) {
        // The RefreshRecycleView is passed as the refresh layout itself, so it is a
        // SmartRefreshLayout holding the RecyclerView.
        MultiAdapterHelper adapterHelper = new MultiAdapterHelper();
        adapterHelper.attachRecyclerView(refreshRecycleView.getRecyclerView());
        adapterHelper.attachRefreshView(refreshRecycleView);
        return adapterHelper;
    }

    /**
     * 添加item
     */
    public void addItem(Object item) {
        // Defaults to the load-more path, handing the item to the delegate instead of appending it
        // directly.
        addItem(item, true);
    }

    /**
     * 添加item
     */
    public void addItem(Object item, boolean isLoadMore) {
        if (isLoadMore) {
            loadMoreDelegate.addItem(items, item);
        } else {
            // On the plain path a null item is dropped instead of stored.
            if (item != null) {
                items.add(item);
            }
        }
    }

    /**
     * 添加 无 加载更多的 item
     */
    public void addItemWithoutLoadMore(Object item) {
        addItem(item, false);
    }

    /**
     * 添加 多个item
     */
    public void addItems(List<?> items, boolean isLoadMore) {
        if (isLoadMore) {
            loadMoreDelegate.addAllItem(this.items, items);
        } else {
            // A null or empty list is ignored on the plain path.
            if (items != null && items.size() > 0) {
                this.items.addAll(items);
            }
        }
    }

    /**
     * 添加 多个item
     */
    public void addItems(List<?> items) {
        addItems(items, true);
    }

    /**
     * 添加item 无 加载更多
     */
    public void addItemsIgnoreLoadMore(List<?> items) {
        addItems(items, false);
    }

    /**
     * 添加 多个item 并刷新
     */
    public void addItemsWithNotify(List<?> items) {
        // Unlike the two-argument overload below, this leaves the footer status untouched.
        loadMoreDelegate.addAllItem(this.items, items);
        notifyDataSetChanged();
    }

    /**
     * 添加 recycleview
     */
    public MultiAdapterHelper attachRecyclerView(RecyclerView mRv) {
        this.mRv = mRv;
        if (mRv != null) {
            // Turns off the over-scroll edge effect; a null view is stored as is, and later calls
            // such as buildAdapter need a non-null one.
            mRv.setOverScrollMode(View.OVER_SCROLL_NEVER);  //关闭边缘提示
        }
        return this;
    }

    /**
     * 添加 refreshView
     */
    public MultiAdapterHelper attachRefreshView(SmartRefreshLayout refreshLayout) {
        // The layout is not null-checked, so a null argument throws on the next line.
        this.refreshLayout = refreshLayout;
        //刷新
        refreshLayout.setEnableLoadMore(false);     //refreshlayout 加载更多 取消
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (onFreshListener != null) {
                    // The listener is told first whether a load-more is in progress, before the
                    // refresh is accepted or ended.
                    onFreshListener.onFreshPre(loadMoreDelegate.isLoading());
                }
                // While a page is loading, the refresh is finished at once so the two requests
                // never overlap.
                if (loadMoreDelegate.isLoading()) {
                    refreshLayout.finishRefresh();
                } else {
                    // Set before onFresh so that load-more requests are blocked until finishFresh
                    // or cancelLoading clears it.
                    isFreshing = true;
                    if (onFreshListener != null) {
                        onFreshListener.onFresh();
                    }
                }

            }
        });
        return this;
    }

    /**
     * 构建 adapter  设置到了 recycleview 上
     * 必须放在所有配置的最后
     */
    public MultiAdapterHelper buildAdapter() {
        // With no layout chosen yet, a single-column vertical grid is built, which also creates
        // the adapter.
        if (mAdapter == null) {
            setLayoutSpan(1);
        }
        // The view must already be attached, or this throws.
        mRv.setAdapter(mAdapter);
        return this;
    }

    /**
     * 构建 adapter  设置到了 recycleview 上
     * 必须放在所有配置的最后
     */
    public MultiAdapterHelper buildAdapter(int orientation) {
        // Same fallback as above, but the one-column grid uses the given orientation.
        if (mAdapter == null) {
            setLayoutSpan(1, orientation);
        }
        mRv.setAdapter(mAdapter);
        return this;
    }

    /**
     * 取消 正在加载
     */
    public void cancelLoading() {
        // Clears only the refresh flag; the refresh layout's indicator is left running.
        isFreshing = false;
    }

    /**
     * 删除
     */
    public void delete(Object item) {
        items.remove(item);
    }

    /**
     * 刷新 完成 取消加载
     */
    public void finishFresh() {
        isFreshing = false;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 取消 加载更多 中状态
     */
    public void finishLoadMore() {
        // The footer is reset only if it was loading, so a no-more or fail status stays as it is.
        if (loadMoreDelegate.isLoading()) {
            loadMoreDelegate.setStatusNormal();
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 获取 multiAdapter
     */
    public MultiTypeAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 获取 多个 content item 个数 （排除空白 空白加载更多项）
     */
    public int getContentItemLength() {
        // The count removes the footer and the placeholder when present, e.g. [a, b, footer] gives
        // 2 and [emptyItem] gives 0.
        if (items == null) {
            return 0;
        }
        int count = items.size();
        if (items.contains(loadMoreDelegate.getLoadMoreItem())) {  //排除 加载更多项
            count--;
        }
        if (items.contains(emptyItem)) { //排除空白项
            count--;
        }
        // Clamped at zero so the result is never negative.
        return count > 0 ? count : 0;
    }

    /***
     获取当前页码
     */
    public int getCurrentPage() {
        return pageNum;
    }

    /**
     * 通过角标获取 item
     */
    public Object getItem(int position) {
        // Out-of-range positions, negative ones included, return null instead of throwing.
        if (items != null && items.size() > position && position > -1) {
            return items.get(position);
        }
        return null;
    }

    /**
     * 获取 itemlist
     */
    public List<Object> getItems() {
        return items;
    }

    /**
     * 获取具体类型的 items
     */
    public <T> List<T> getItemsByType() {
        // The cast to T is erased at runtime, so no element is checked or filtered here; every
        // item, footer and placeholder included, is copied.
        List<T> results = new ArrayList<>();
        try {
            for (Object item : items) {
                results.add((T) item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * 获取具体类型的 items
     */
    public <T> List<T> getItemsByType(Function1<Object, Boolean> function1) {
        List<T> results = new ArrayList<>();
        try {
            for (Object item : items) {
                // Only items the predicate accepts are copied; an exception thrown by the
                // predicate is printed and the items gathered so far are returned.
                if (function1.invoke(item)) {
                    results.add((T) item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * 获取 item 长度 （包括空白 加载更多项）
     */
    public int getItemsLength() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * 获取最后一个 项
     */
    public Object getLastItems() {
        // A trailing LoadMoreItem is skipped: [a, footer] gives a, while [footer] alone gives
        // null.
        if (items == null || items.size() <= 0) {
            return null;
        }
        int length = items.size();
        Object res = items.get(length - 1);
        if (res == null) {
            return null;
        }
        if (res instanceof LoadMoreItem) {
            if (length > 1) {
                return items.get(length - 2);
            }
            return null;
        }
        return res;
    }

    /**
     * 获取 下一个页面页码值
     */
    public int getNextPage() {
        return pageNum + 1;
    }

    /**
     * 判断 两对象 类型是否相同
     */
    public boolean isClass(Class leftClass, Object right) {
        // Compares exact class names, so an instance of a subclass does not match its parent
        // class.
        return right != null && leftClass != null && leftClass.getName().equals(right.getClass().getName());
    }

    /**
     * 判断是否满屏
     */
    public boolean isDefMultiSpanSizeLookup(Object t) {
        // Footer and empty items are the ones that get the full row width in the span lookups
        // below.
        return t != null && (t instanceof LoadMoreItem || t instanceof EmptyItem);
    }

    /**
     * items clear
     */
    public void itemsClear() {
        if (items != null) {
            items.clear();
        }
    }

    /**
     * 加载完成
     */
    public void loadComplete() {
        // Returns the footer to its normal status without touching the list or the refresh state.
        loadMoreDelegate.setStatusNormal();
    }

    /**
     * 设置 加载失败
     */
    public void loadFail(boolean isFirstPage) {
        // Any running refresh is ended first, whichever page failed.
        finishFresh();
        // A later page shows the failure in the footer and keeps the loaded items.
        if (!isFirstPage) {
            loadMoreDelegate.setStatusLoadFail();
            return;
        }
        // A failed first page replaces the whole list with the empty placeholder.
        putEmptyItemsWithNotify();
    }

    /**
     * 加载无更多
     */
    public void loadNoMore() {
        loadMoreDelegate.setStatusNoMore();
    }

    /**
     * 刷新 dataSetChanged
     */
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新 dataSetChanged （最后一项不存在时  补充 加载更多项） 如果空 刷新空白布局
     */
    public void notifyDataSetChangedWithLoadMore() {
        notifyDataSetChangedWithLoadMore(true);
    }

    /**
     * 刷新
     */
    public void notifyDataSetChangedWithLoadMore(boolean isShowEmpty) {
        // An empty list shows the placeholder instead of a lone footer when isShowEmpty is true.
        if (isShowEmpty && items.isEmpty()) {
            putEmptyItemsWithNotify();
            return;
        }
        // The delegate updates the last load-more entry in the list before the full redraw.
        loadMoreDelegate.refreshLastLoadMore(items);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 通知情况 更新
     */
    public final void notifyItemChanged(int position) {
        // Positions at or past the current item count are ignored; there is no lower bound check.
        if (position < getItemsLength()) {
            mAdapter.notifyItemRangeChanged(position, 1);
        }
    }

    /**
     * 通知情况 插入
     */
    public final void notifyItemInserted(int position) {
        mAdapter.notifyItemRangeInserted(position, 1);
    }

    /**
     * 通知情况 移动
     */
    public final void notifyItemMoved(int fromPosition, int toPosition) {
        mAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * 通知情况 更新
     */
    public final void notifyItemRangeChanged(int positionStart, int itemCount) {
        mAdapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    /**
     * 通知情况 增加
     */
    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        mAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    /**
     * 通知情况 移除item
     */
    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        mAdapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * 通知情况 移除item
     */
    public final void notifyItemRemoved(int position) {
        mAdapter.notifyItemRangeRemoved(position, 1);
    }

    /**
     * 展示 空 item
     */
    public void putEmptyItemsWithNotify() {
        // The list ends up holding only the placeholder, so load-more requests are skipped until
        // real items arrive.
        items.clear();
        items.add(emptyItem);
        notifyDataSetChanged();
    }

    /**
     * 重新添加 item 到list 中 不刷新
     */
    public void putItems(List<?> items) {
        // Replaces the contents through the delegate without notifying the adapter; the caller
        // must notify.
        this.items.clear();
        loadMoreDelegate.addAllItem(this.items, items);
    }


    /**
     * 重新添加 item 到list 中
     */
    public void putItemsWithNotify(List<?> items) {
        this.items.clear();
        loadMoreDelegate.addAllItem(this.items, items);
        notifyDataSetChanged();
    }

    /**
     * 刷新 最后一个 加载更多 view
     */
    public void refreshLastLoadMore() {
        loadMoreDelegate.refreshLastLoadMore(items);
    }

    /**
     * 刷新 最后一个 加载更多 view
     */
    public void refreshLastLoadMoreWithNotify() {
        loadMoreDelegate.refreshLastLoadMore(items);
        notifyDataSetChanged();
    }

    /**
     * 注册 itemView
     */
    public <T> MultiAdapterHelper register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> viewBinders) {
        mAdapter.register((Class<T>) clazz, viewBinders);
        return this;
    }

    /**
     * 注册 itemView
     */
    public <T> MultiAdapterHelper register(@NonNull Class<? extends T> clazz, Linker<T> linker, ItemViewBinder<T, ?>... viewBinders) {
        mAdapter.register((Class<T>) clazz).to(viewBinders).withLinker(linker);
        return this;
    }

    /**
     * 注册 linker related
     *
     * @param classLinker 分类依据
     */
    public <T> MultiAdapterHelper register(@NonNull Class<? extends T> clazz, JavaClassLinker<T> classLinker, ItemViewBinder<T, ?>... viewBinders) {
        mAdapter.register((Class<T>) clazz).to(viewBinders).withJavaClassLinker(classLinker);
        return this;
    }

    /**
     * remove 移除对应角标 item
     */
    public void remove(int position) {
        // Out-of-range positions are ignored instead of throwing.
        if (position <= -1 || position >= items.size()) {
            return;
        }
        items.remove(position);
    }

    /**
     * remove 移除对应 item
     */
    public void remove(Object item) {
        if (item != null) {
            items.remove(item);
        }
    }

    /**
     * remove 批量移除
     */
    public void removeAll(Collection<?> list) {
        if (list != null) {
            items.removeAll(list);
        }
    }

    /**
     * 移除 空白项
     */
    public boolean removeEmptyItem() {
        return items.remove(emptyItem);
    }

    /**
     * 替换 对应角标 item
     */
    public void replace(int position, Object item) {
        // Positions at or past the size are ignored.
        if (items != null && position < items.size()) {
            items.set(position, item);
        }
    }

    /**
     * scrollToPosition
     */
    public MultiAdapterHelper scrollToPosition(int position) {
        // Only scrolls to positions that exist in the list.
        if (mRv != null && position > -1 && position < items.size()) {
            mRv.scrollToPosition(position);
        }
        return this;
    }

    /**
     * 设置 是否 可以加载更多
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * 设置 empty backgroundColor
     */
    public MultiAdapterHelper setEmptyBackgroundColor(int backgroundColor) {
        emptyItem.setBackgroundColor(backgroundColor);
        return this;
    }

    /**
     * 设置 empty paddingBottom
     */
    public MultiAdapterHelper setEmptyPaddingBottom(int emptyPaddingBottom) {
        emptyItem.setPaddingBottom(emptyPaddingBottom);
        return this;
    }

    /**
     * 设置 empty paddingTop
     */
    public MultiAdapterHelper setEmptyPaddingTop(int emptyPaddingTop) {
        emptyItem.setPaddingTop(emptyPaddingTop);
        return this;
    }

    /**
     * 设置 空白 文本
     */
    public MultiAdapterHelper setEmptyText(CharSequence emptyText) {
        emptyItem.setContent(emptyText);
        return this;
    }

    /**
     * 设置 空白 文本大小
     */
    public MultiAdapterHelper setEmptyTextSize(int testSize) {
        emptyItem.setTextSize(testSize);
        return this;
    }

    /**
     * 设置 空白 等 itemTop
     */
    public MultiAdapterHelper setEmptyTop(int emptyItemTop) {
        emptyItem.setTop(emptyItemTop);
        return this;
    }

    // Called from onLoadMore after the footer is set to loading; without it, the footer stays
    // loading until finishLoadMore or a status change.
    public MultiAdapterHelper setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
        return this;
    }

    /**
     * 是否可加载更多
     */
    public MultiAdapterHelper setOnFreshListener(OnFreshListener onFreshListener) {
        this.onFreshListener = onFreshListener;
        return this;
    }

    // Forwards the flag to the delegate; separate from canLoadMore, which the delegate reads
    // through canLoad().
    public MultiAdapterHelper setEnableLoadMore(boolean enable) {
        loadMoreDelegate.setEnable(enable);
        return this;
    }

    /**
     * 设置 空白 icon
     */
    public MultiAdapterHelper setExceptionIconRes(Integer exceptionIconRes) {
        emptyItem.setExceptionIconRes(exceptionIconRes);
        return this;
    }

    /**
     * 是否展示 空白 icon
     */
    public MultiAdapterHelper setExceptionIconVisibility(int exceptionIconVisibility) {
        emptyItem.setExceptionIconVisibility(exceptionIconVisibility);
        return this;
    }

    /**
     * 设置 layoutManager
     */
    public MultiAdapterHelper setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        //布局 manager
        mRv.setLayoutManager(layoutManager);
        //加载更多
        loadMoreDelegate.attach(mRv, loadMoreSubject);
        // A new adapter is built on every call, so binders registered earlier are lost; register
        // must follow the layout call and buildAdapter must come last.
        mAdapter = new MultiTypeAdapter();
        //加载更多 样式
        loadMoreViewBinder = loadMoreDelegate.getLoadMoreViewBinder();
        //空白 样式
        emptyItemBinder = new EmptyItemBinder();
        //注册 类型
        mAdapter.register(LoadMoreItem.class, loadMoreViewBinder);
        // The footer and empty binders are registered on every new adapter, before any caller
        // binders.
        mAdapter.register(EmptyItem.class, emptyItemBinder);
        // The adapter shares this list, so every change to items shows after the next notify call.
        mAdapter.setItems(items);
        return this;
    }

    /**
     * 设置 布局 是竖向 span
     */
    public MultiAdapterHelper setLayoutSpan(final int spanCount) {
        this.setLayoutSpan(spanCount, RecyclerView.VERTICAL);
        return this;
    }

    /**
     * 设置 布局 span 及方向
     */
    public MultiAdapterHelper setLayoutSpan(final int spanCount, int orientation) {
        // A layout pass that throws is caught and printed instead of crashing.
        GridLayoutManager layoutManager = new GridLayoutManager(mRv.getContext(), spanCount) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Footer and empty items span all columns; every other item takes one column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // Reads the shared list, whose positions match the adapter's since both use the
                // same list.
                Object item = items.get(position);
                //判断是否满屏
                return isDefMultiSpanSizeLookup(item) ? spanCount : 1;
            }
        });
        //网格
        layoutManager.setOrientation(orientation);
        setLayoutManager(layoutManager);
        return this;
    }

    /**
     * 设置 布局 是竖向 span 使用自定义 spanLookup
     */
    public MultiAdapterHelper setLayoutSpan(int spanCount, GridLayoutManager.SpanSizeLookup spanLookup) {
        GridLayoutManager layoutManager = new GridLayoutManager(mRv.getContext(), spanCount) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        layoutManager.setSpanSizeLookup(spanLookup);
        //竖向布局
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        setLayoutManager(layoutManager);
        return this;
    }

    /**
     * 设置 布局 是竖向 span
     */
    public MultiAdapterHelper setLayoutSpan(@NonNull final Pair<Integer, Class>... spans) {
        // The total span is the product of all column counts, e.g. (2, A) and (3, B) give 6; with
        // no pairs it stays 1.
        int totalSpan = 1;
        for (Pair<Integer, Class> span : spans) {
            totalSpan *= span.first;
        }
        final int finalTotalSpan = totalSpan;
        GridLayoutManager layoutManager = new GridLayoutManager(mRv.getContext(), totalSpan) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                Object item = items.get(position);
                //判断是否满屏
                if (isDefMultiSpanSizeLookup(item)) {
                    //满屏
                    return finalTotalSpan;
                }
                //逐一检测
                for (int i = 0, xlen = spans.length; i < xlen; i++) {
                    if (isClass(spans[i].second, item)) {
                        // Each matched class gets total divided by its column count: with total 6,
                        // A items take 3 (two per row) and B items take 2 (three per row).
                        return finalTotalSpan / spans[i].first;
                    }
                }
                // Items of classes not listed fill the whole row.
                return finalTotalSpan;
            }
        });
        //竖向布局
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        setLayoutManager(layoutManager);
        return this;
    }

    /**
     * 设置 加载更多失败 文本
     */
    public MultiAdapterHelper setTextLoadFail(String textLoadFail) {
        loadMoreDelegate.setTextLoadFail(textLoadFail);
        return this;
    }

    /**
     * 设置 加载更多无更多 文字
     */
    public MultiAdapterHelper setTextLoadNoMore(String textLoadNoMore) {
        loadMoreDelegate.setTextLoadNoMore(textLoadNoMore);
        return this;
    }

    /**
     * 设置 加载更多加载中 文字
     */
    public MultiAdapterHelper setTextLoading(String textLoading) {
        loadMoreDelegate.setTextLoading(textLoading);
        return this;
    }

    /**
     * 重新设置 item 到list 中
     */
    public void updateItemsWithNotify(List<?> items, boolean isFirstPage, boolean isNoMore) {
        // Any refresh is ended before the list is touched.
        finishFresh();
        // An empty or null first page shows the placeholder; a non-empty one replaces the list.
        if (isFirstPage) { //第一页
            if (items == null || items.size() == 0) {
                putEmptyItemsWithNotify();
            } else {
                putItemsWithNotify(items, isNoMore);
            }
        } else {
            // Later pages append through the delegate and set the footer to no-more or normal.
            addItemsWithNotify(items, isNoMore);
        }
    }

    /**
     * 通用刷新 方法
     */
    public void updateNotify(List<?> res, boolean isFirstPage, boolean isLoadFail) {
        updateNotify(res, isFirstPage, isLoadFail, true);
    }

    /**
     * 通用刷新 方法
     */
    public void updateNotify(List<?> res, boolean isFirstPage, boolean isLoadFail, boolean isShowEmpty) {
        // Like updateItemsWithNotify, this ends any refresh first.
        finishFresh();
        if (isFirstPage) { //首次进入该页面 或 重新刷新
            //不展示空白
            if (!isShowEmpty) {
                putItemsWithNotify(res, isLoadFail);
                return;
            }
            //展示空白
            if (res == null || res.size() == 0) {
                putEmptyItemsWithNotify();
            } else {
                putItemsWithNotify(res, isLoadFail);
            }
        } else {
            // The isLoadFail flag is forwarded as the no-more argument: true sets LOAD_NO_MORE and
            // false sets LOAD_NORMAL.
            addItemsWithNotify(res, isLoadFail);
        }
    }

    public void updateNotifyFirstPage(List<?> res, boolean isLoadFail) {
        updateNotify(res, true, isLoadFail, true);
    }

    /**
     * 重新设置 多个 item 集合 拼接后 到list 中
     */
    public void updateItemsWithNotify(boolean isFirstPage, boolean isNoMore, List<?>... items) {
        finishFresh();
        // A null array on the first page shows the placeholder at once.
        if (isFirstPage && items == null) { //第一页
            putEmptyItemsWithNotify();
            return;
        }
        //拼接list
        int xlen = items.length;
        // Joins the lists in order and skips null entries, e.g. [a, b], null, [c] gives [a, b, c].
        List<Object> currentItems = new ArrayList<>();
        for (int i = 0; i < xlen; i++) {
            if (items[i] != null) {
                currentItems.addAll(items[i]);
            }
        }
        // A first page whose lists are all empty or null shows the placeholder.
        if (isFirstPage && currentItems.size() == 0) {
            putEmptyItemsWithNotify();
            return;
        }
        // First and later pages both go through putItemsWithNotify here, so the joined lists
        // replace the current contents instead of appending.
        putItemsWithNotify(currentItems, isNoMore);
    }

    public void updateItemsWithNotify(Object items) {
        // A null object is ignored; otherwise it becomes a one-item first page with the footer set
        // to no-more.
        if (items == null) return;
        ArrayList arr = new ArrayList();
        arr.add(items);
        updateItemsWithNotify(arr, true, true);
    }
    /**
     * 设置 页码
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * 重新设置 item 到list 中
     */
    public void updateItemsWithNotify(List<?> items, boolean isFirstPage, boolean isNoMore, int pageNum) {
        // The page number is stored first; it changes only through setPageNum, and getNextPage
        // adds one to it.
        setPageNum(pageNum);
        updateItemsWithNotify(items, isFirstPage, isNoMore);
    }

    /**
     * 重新设置 多个 item 集合 拼接后 到list 中
     */
    public void updateItemsWithNotify(boolean isFirstPage, boolean isNoMore, int pageNum, List<?>... items) {
        setPageNum(pageNum);
        updateItemsWithNotify(isFirstPage, isNoMore, items);
    }

    /**
     * 局部刷新
     */
    public void notifyDataSetChanged(Object payLoad) {
        // Sends the payload to every position, footer and placeholder included, so binders can
        // apply a partial update.
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount(), payLoad);
    }

    /**
     * 局部刷新
     */
    public final void notifyItemChanged(int position, @Nullable Object payload) {
        mAdapter.notifyItemRangeChanged(position, 1, payload);
    }

    /**
     * 局部刷新
     */
    public final void notifyItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        mAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    /**
     * 添加 多个 item
     */
    public void addItemsWithNotify(List<?> items, boolean isNoMore) {
        loadMoreDelegate.addAllItem(this.items, items);
        // The footer status is set after the items are added: LOAD_NO_MORE when isNoMore is true,
        // LOAD_NORMAL otherwise.
        loadMoreDelegate.setStatus(isNoMore ? LoadMoreItem.LOAD_NO_MORE : LoadMoreItem.LOAD_NORMAL);
        notifyDataSetChanged();
    }

    /**
     * 重新添加 item 到list 中
     */
    public void putItemsWithNotify(List<?> items, boolean isNoMore) {
        // Clearing first means the new page fully replaces the old items, the placeholder
        // included.
        this.items.clear();
        loadMoreDelegate.addAllItem(this.items, items);
        loadMoreDelegate.setStatus(isNoMore ? LoadMoreItem.LOAD_NO_MORE : LoadMoreItem.LOAD_NORMAL);
        notifyDataSetChanged();
    }

    /**
     * 加载失败
     */
    public void loadFail() {
        finishFresh();
        loadMoreDelegate.setStatusLoadFail();
    }

    // Callbacks for pull-to-refresh, fired from the listener set in attachRefreshView.
    public interface OnFreshListener {

        /**
         * Fired only when no load-more is running; the caller must later call finishFresh or an
         * update method so that isFreshing is cleared.
         */
        void onFresh();

        /**
         * Fired on every pull, before the decision, with the delegate's loading state at that
         * moment.
         */
        void onFreshPre(boolean isLoading);

    }

    // Fired from onLoadMore once the footer is loading and the list holds real items.
    public interface OnLoadMoreListener {

        void onLoadMore();

    }

}
