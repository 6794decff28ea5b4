/*
 * A settings object for the empty-list row, which EmptyItemBinder reads directly through these
 * package-private fields.
 */
package com.dalreto.base.ui.widget.recycleview.multitype.loadmore;

/**
 * The row that stands for an empty list: an optional icon over a line of text.
 */
public class EmptyItem {
    /**
     * 0 is a fully transparent colour, so by default the list background shows through.
     */
    int backgroundColor;
    /**
     * The default text shown when setContent is never called.
     */
    CharSequence content = "暂无数据";
    int exceptionIconRes;
    /**
     * Takes a View visibility constant; it is only used when an icon resource is set.
     */
    int exceptionIconVisibility = android.view.View.VISIBLE;
    int paddingTop;
    int paddingBottom;
    /**
     * In sp, the unit that setTextSize(float) uses in EmptyItemBinder.
     */
    int textSize = 14;
    int top;

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public void setExceptionIconRes(Integer exceptionIconRes) {
        // A null resource is stored as 0, and the binder treats 0 as having no icon.
        this.exceptionIconRes = exceptionIconRes == null ? 0 : exceptionIconRes;
    }

    public void setExceptionIconVisibility(int exceptionIconVisibility) {
        this.exceptionIconVisibility = exceptionIconVisibility;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** The space above the row, in pixels. */
    public void setTop(int top) {
        this.top = top;
    }
}
