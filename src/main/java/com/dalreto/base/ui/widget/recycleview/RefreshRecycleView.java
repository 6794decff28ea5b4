/*
 * A SmartRefreshLayout that builds its own RecyclerView and installs it as the refresh content,
 * then exposes that list to callers.
 */
package com.dalreto.base.ui.widget.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A pull-to-refresh layout whose content is a list it creates itself.
 */
public class RefreshRecycleView extends SmartRefreshLayout {
    private final RecyclerView recyclerView;

    public RefreshRecycleView(Context context) {
        this(context, null);
    }

    public RefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list is created in the constructor rather than read from XML, so children declared
        // inside this layout in XML are not the content.
        recyclerView = new RecyclerView(context);
        setRefreshContent(recyclerView);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
