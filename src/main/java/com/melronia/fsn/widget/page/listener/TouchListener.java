/*
 * Callbacks from the page's touch handling, covering chapter loading and selection, the end of a
 * turn, centre taps, menu toggling and cancel. isTouchEnabled lets the listener gate touch input.
 */
package com.melronia.fsn.widget.page.listener;

import com.melronia.fsn.mvp.model.entity.Chapter;

/**
 * 用于加载下一个章节
 */
 public interface TouchListener {

    void onChapterAction(final Chapter chapter, final boolean isLoadChapter);

    boolean onChapterSelect(Chapter chapter);

    void onAnimationEnd();

    void onCenterTouch();

    void onMenuToggle();

    void onPageTouchCancel();

    boolean isTouchEnabled();
}
