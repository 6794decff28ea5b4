/*
 * Pairs an item value with a layout id and an adapter reference, and provides binding and click
 * hooks for one position. The hooks do nothing here, so subclasses override them.
 */
package com.dalreto.base.ui.widget.recycleview.rcy;

import java.io.Serializable;
import java.util.List;

public class RcyItemBean<T> implements Serializable {
    public T t;

    private int layoutId; // 布局id

    protected RcyCommonAdapter adapter;

    public RcyItemBean(T t, int layoutId, RcyCommonAdapter adapter) {
        this.t = t;
        this.layoutId = layoutId;
        this.adapter = adapter;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public T getT() {
        return t;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }
    // do something in view
    public void fetchContent(RcyViewHolder holder, int position) {

    }

    public void onClick(int position) {

    }

    public void onLongClick(int position) {

    }

    /**
     * The payload version is a separate empty hook. It does not fall back to the two-argument
     * fetchContent, so a subclass needing both must override both.
     */
    public void fetchContent(RcyViewHolder holder, int position, List<Object> payloads) {

    }
}
