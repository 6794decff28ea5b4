package com.melronia.fsn.widget.page.listener;

import com.melronia.fsn.mvp.model.entity.Chapter;

/**
 * 用于加载下一个章节
 */
 public interface TouchListener {

    /**
     * Host callbacks for chapter changes, cache checks and page lifecycle.
     */
    void onChapterChanged(final Chapter chapter, final boolean isLoadChapter);

    boolean isCached(Chapter chapter);

    void onStop();

    void onStart();

    void onRelease();

    void onRefresh();

    boolean hasPrevious();
}
