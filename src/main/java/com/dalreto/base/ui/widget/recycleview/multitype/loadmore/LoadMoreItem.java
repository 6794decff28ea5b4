/*
 * The footer model for paged lists, which holds a status constant and one text per state;
 * LoadMoreDelegate writes the status and LoadMoreViewBinder reads the text.
 */
package com.dalreto.base.ui.widget.recycleview.multitype.loadmore;

/**
 * The footer row of a paged list, with the state of the next page and the text for each state.
 */
public class LoadMoreItem {
    public static final int LOAD_NORMAL = 0;
    public static final int LOAD_LOADING = 1;
    public static final int LOAD_NO_MORE = 2;
    public static final int LOAD_FAIL = 3;

    /**
     * Package-private, so only LoadMoreDelegate's setStatus methods change it.
     */
    int status = LOAD_NORMAL;
    String textLoading = "加载中…";
    String textLoadNoMore = "没有更多了";
    String textLoadFail = "加载失败";

    public int getStatus() {
        return status;
    }

    /**
     * The text shown for the current state; empty while more pages can be loaded.
     */
    public String getText() {
        switch (status) {
            case LOAD_LOADING:
                return textLoading;
            case LOAD_NO_MORE:
                return textLoadNoMore;
            case LOAD_FAIL:
                return textLoadFail;
            default:
                // NORMAL and any unknown value show no text.
                return "";
        }
    }
}
