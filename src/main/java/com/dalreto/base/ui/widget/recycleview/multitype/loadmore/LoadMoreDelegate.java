/*
 * Manages the footer row at the end of a MultiType item list and decides when the next page is
 * wanted. The addItem, addAllItem and refreshLastLoadMore methods edit the caller's list so that
 * the single LoadMoreItem stays last, and the caller then submits and notifies that list. attach
 * adds a scroll listener that asks the subject for more once the last row is visible. The
 * setStatus methods change the footer's state and redraw just that row.
 */
package com.dalreto.base.ui.widget.recycleview.multitype.loadmore;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Keeps the footer row at the end of a paged list and asks for the next page when the list is
 * scrolled to its end.
 */
public class LoadMoreDelegate {
    /**
     * One footer per delegate. List.remove matches it by equals, and since LoadMoreItem does not
     * override equals, that is a match by identity.
     */
    private final LoadMoreItem loadMoreItem = new LoadMoreItem();
    private final LoadMoreViewBinder loadMoreViewBinder = new LoadMoreViewBinder();
    private RecyclerView recyclerView;
    /**
     * When this is false, no footer is appended and scrolling never asks for a page; the footer
     * already in a list stays until refreshLastLoadMore runs.
     */
    private boolean enable = true;

    /**
     * The owner of the list: whether a next page may be asked for, and how to load it.
     */
    public interface LoadMoreSubject {
        boolean canLoad();

        void onLoadMore();
    }

    /**
     * Watches the list's scrolling: once its last row is shown while no page is loading and more
     * may come, the subject is asked for the next page.
     */
    public void attach(RecyclerView recyclerView, final LoadMoreSubject subject) {
        // Kept so that notifyFooter can reach the adapter later; before attach, status changes are
        // stored but nothing is redrawn.
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // canLoad is asked on every scroll event, so it should be cheap.
                if (!enable || !subject.canLoad()) {
                    return;
                }
                int status = loadMoreItem.status;
                // LOADING blocks repeated requests and NO_MORE ends paging, while NORMAL and FAIL
                // let the next scroll ask again. The delegate never sets LOADING itself, so the
                // subject is expected to call setStatusLoading in onLoadMore.
                if (status == LoadMoreItem.LOAD_LOADING || status == LoadMoreItem.LOAD_NO_MORE) {
                    return;
                }
                RecyclerView.LayoutManager manager = rv.getLayoutManager();
                RecyclerView.Adapter<?> adapter = rv.getAdapter();
                // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, are
                // handled; other layout managers never trigger a load.
                if (!(manager instanceof LinearLayoutManager) || adapter == null) {
                    return;
                }
                int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                // Example: 20 items plus the footer gives a count of 21. A last visible position
                // of 20 satisfies 20 >= 20, so onLoadMore runs.
                if (last != RecyclerView.NO_POSITION && last >= adapter.getItemCount() - 1) {
                    subject.onLoadMore();
                }
            }
        });
    }

    public void addItem(List<Object> items, Object item) {
        // Taking the footer out first means there is never more than one footer and it always
        // stays last.
        items.remove(loadMoreItem);
        if (item != null) {
            items.add(item);
        }
        appendFooter(items);
    }

    public void addAllItem(List<Object> items, List<?> list) {
        items.remove(loadMoreItem);
        if (list != null) {
            items.addAll(list);
        }
        appendFooter(items);
    }

    /**
     * Moves the footer to the end of the list, or takes it out when load-more is off.
     */
    public void refreshLastLoadMore(List<Object> items) {
        items.remove(loadMoreItem);
        appendFooter(items);
    }

    private void appendFooter(List<Object> items) {
        // An empty list gets no footer, so a list with no data is not made up of a footer alone.
        if (enable && !items.isEmpty()) {
            items.add(loadMoreItem);
        }
    }

    public LoadMoreItem getLoadMoreItem() {
        return loadMoreItem;
    }

    public LoadMoreViewBinder getLoadMoreViewBinder() {
        return loadMoreViewBinder;
    }

    public boolean isLoading() {
        return loadMoreItem.status == LoadMoreItem.LOAD_LOADING;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setStatus(int status) {
        loadMoreItem.status = status;
        // The status change is immediate, but the row is only redrawn once notifyFooter's posted
        // task runs.
        notifyFooter();
    }

    public void setStatusLoadFail() {
        setStatus(LoadMoreItem.LOAD_FAIL);
    }

    public void setStatusLoading() {
        setStatus(LoadMoreItem.LOAD_LOADING);
    }

    public void setStatusNoMore() {
        setStatus(LoadMoreItem.LOAD_NO_MORE);
    }

    public void setStatusNormal() {
        setStatus(LoadMoreItem.LOAD_NORMAL);
    }

    public void setTextLoadFail(String text) {
        loadMoreItem.textLoadFail = text;
    }

    public void setTextLoadNoMore(String text) {
        loadMoreItem.textLoadNoMore = text;
    }

    public void setTextLoading(String text) {
        loadMoreItem.textLoading = text;
    }

    /**
     * Redraws the footer row if the list shows it, after the current layout pass.
     */
    private void notifyFooter() {
        final RecyclerView rv = recyclerView;
        if (rv == null || rv.getAdapter() == null) {
            return;
        }
        // Posting moves notifyItemChanged out of the current scroll or layout callback, where
        // RecyclerView does not accept adapter changes.
        rv.post(() -> {
            RecyclerView.Adapter<?> adapter = rv.getAdapter();
            if (adapter == null) {
                return;
            }
            int last = adapter.getItemCount() - 1;
            // Redraws only when the adapter is a MultiTypeAdapter whose last item is this footer.
            // For example, with 21 items and the footer at 20, row 20 is updated; if the footer is
            // absent, nothing happens.
            if (last >= 0 && adapter instanceof com.drakeet.multitype.MultiTypeAdapter
                    && ((com.drakeet.multitype.MultiTypeAdapter) adapter).getItems().get(last) == loadMoreItem) {
                adapter.notifyItemChanged(last);
            }
        });
    }
}
