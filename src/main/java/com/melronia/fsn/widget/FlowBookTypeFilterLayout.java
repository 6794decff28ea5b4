/*
 * Lays out clickable filter chips in wrapped rows, and indents every row after the first by the
 * width of the first chip. setData builds one child per FilterItem: a text chip styled by its
 * selected flag, or an image toggle for an item with empty text. onClick changes the items' flags,
 * rebuilds the children through setData and notifies the listener. onMeasure records which child
 * starts each row in lineBreaks, and whether a collapsed layout reached a third row. onLayout
 * relies on that state from the measure pass that runs before it.
 */
package com.melronia.fsn.widget;

import app.privacy.ScreenUtils2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.melronia.ad.R;

import java.util.ArrayList;
import java.util.List;

public class FlowBookTypeFilterLayout extends ViewGroup implements View.OnClickListener {


    /**
     * These start as dp values; the three-argument constructor converts them to pixels once, after
     * the field initializers have run.
     */
    private int itemMarginH = 5;
    private int itemMarginV = 4;
    private int itemPadding = 4;


    private int unselectedBackground;


    private boolean singleSelect = false;
    private Context context;
    private int selectedTextColor;
    private int unselectedTextColor;
    private int selectedBackground;
    List<FilterItem> items;
    /**
     * Width of child 0 plus its horizontal margins, set by onMeasure; measuring and layout both
     * start every row after the first at this offset.
     */
    int firstItemWidth = 0;
    /**
     * True shows every row; false stops the measured height after the second row and shows the
     * toggle image for collapsing.
     */
    private boolean expanded = true;
    /**
     * Child indices that begin a new row, rebuilt on each measure pass; entry 0 starts row two and
     * entry 1 starts row three.
     */
    private List<Integer> lineBreaks = new ArrayList<>();
    /**
     * Set only when collapsed and a third row begins; onLayout then moves the last child into the
     * second row.
     */
    private boolean hasWrapped;
    private OnFilterSelectedListener listener;

    public FlowBookTypeFilterLayout(Context context) {
        this(context, null);
    }

    private View createItemView(FilterItem item) {
        TitleTextView textView = new TitleTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setSingleLine(true);
        textView.setText(item.getText());
        if (item.selected) {
            textView.setBackgroundResource(selectedBackground);
            textView.setTextColor(selectedTextColor);
        } else {
            textView.setBackgroundResource(unselectedBackground);
            textView.setTextColor(unselectedTextColor);
        }
        return textView;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public MarginLayoutParams getMarginParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            return (MarginLayoutParams) params;
        }
        return new MarginLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // The tag is the FilterItem that setData attached to this child.
        FilterItem filterItem = (FilterItem) v.getTag();
        if (filterItem.selected) return;
        // An item with empty text is the expand/collapse toggle: it rebuilds the views in the
        // other mode and does not call the listener.
        if (TextUtils.isEmpty(filterItem.text)) {
            expanded = !expanded;
            setData(items);
            return;
        }
        if (singleSelect) {
            for (FilterItem item : items) {
                // FilterItem does not override equals, so this skips only the clicked instance
                // itself.
                if (item.equals(filterItem)) continue;
                item.selected = false;
            }
        }
        filterItem.selected = !filterItem.selected;
        setData(items);
        if (null != listener) {
            listener.onFilterSelected(filterItem);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int startLeft = getPaddingLeft();
        int startTop = getPaddingTop();
        int itemCount = getChildCount();
        int removedIndex = -1;
        // Laying out one child fewer skips the last child's own slot at the end, because that
        // child is drawn earlier, at the end of row two.
        if (hasWrapped) {
            itemCount--;
            removedIndex = lineBreaks.get(1);
        }

        View view;
        MarginLayoutParams params;
        int rowHeight = 0;
        for (int i = 0; i < itemCount; i++) {
            // When collapsed, the last child (the toggle) takes the place just before the second line break
            if (removedIndex - 1 == i) {
                view = getChildAt(getChildCount() - 1);
            } else {
                view = getChildAt(i);
            }
            params = getMarginParams(view);
            // Each new row starts at the indent and one row lower, by the previous row's tallest
            // child, as onMeasure counts it.
            if (lineBreaks.contains(i)) {
                startLeft = getPaddingLeft() + firstItemWidth;
                startTop += rowHeight;
                rowHeight = 0;
            }
            rowHeight = Math.max(rowHeight, view.getMeasuredHeight() + params.topMargin + params.bottomMargin);
            view.layout(startLeft + params.leftMargin, params.topMargin + startTop,
                    startLeft + params.leftMargin + view.getMeasuredWidth(),
                    params.topMargin + startTop + view.getMeasuredHeight());
            startLeft += view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        lineBreaks.clear();
        hasWrapped = false;
        int measureWidth = widthSize;
        int measureHeight = heightSize;

        // Rows are computed only when a dimension is not exact. With both exact, lineBreaks stays
        // empty, the children are measured alone, and onLayout puts every child in one row.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        } else {
            int availableWidth = widthSize - getPaddingLeft() - getPaddingRight();
            int lineWidth = 0;
            int maxChildHeight = 0;
            View child;
            MarginLayoutParams params;
            int childWidth;
            int childHeight;
            int itemCount = getChildCount();
            // Height grows by each row's tallest child. Example: children 40 and 50 tall in row
            // one give 50; after a break maxChildHeight is 0, so a 40-tall child adds 40, for 90.
            measureHeight = 0;
            for (int i = 0; i < itemCount; i++) {
                child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                params = getMarginParams(child);
                childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                childHeight = child.getMeasuredHeight() + params.bottomMargin + params.topMargin;

                if (0 == i) {
                    firstItemWidth = childWidth;
                }

                // Example: with availableWidth 300 and child widths 60, 100, 100, 80, lineWidth
                // reaches 260; 340 exceeds 300, so child 3 starts a row at 60 and lineWidth
                // becomes 140.
                if (lineWidth + childWidth > availableWidth) {
                    lineWidth = firstItemWidth;
                    lineBreaks.add(i);
                    if (!expanded && lineBreaks.size() == 2) {
                        hasWrapped = true;
                    }
                    maxChildHeight = 0;
                }
                lineWidth += childWidth;
                // Once hasWrapped is set, no later row adds height, so a collapsed view keeps only
                // its first two rows inside its measured height.
                if (!hasWrapped && childHeight > maxChildHeight) {
                    measureHeight += (childHeight - maxChildHeight);
                    maxChildHeight = childHeight;
                }
            }
        }
        // The measured width is always the full width from the spec, whatever its mode.
        setMeasuredDimension(measureWidth, measureHeight);
    }

    public void setData(List<FilterItem> items) {
        if (null == items) return;
        this.items = items;
        // Each call turns single selection on, so a value given to setSingle lasts only until the
        // next setData.
        this.singleSelect = true;
        // Every child is rebuilt from the items on each call; the selection state lives only in
        // the FilterItem objects.
        this.removeAllViews();
        View child;
        for (FilterItem item : items) {
            int size = LayoutParams.WRAP_CONTENT;
            if (TextUtils.isEmpty(item.text)) {
                child = new AppCompatImageView(context);
                ((AppCompatImageView) child).setImageResource(expanded ? R.mipmap.translate
                        : com.fenvolor.manyue.reader.R.mipmap.ic_sk_more_down);
            } else {
                child = createItemView(item);
                // A one-character label gets a fixed 30dp square. Any other label uses -2, which
                // is WRAP_CONTENT. The toggle keeps WRAP_CONTENT too.
                size = item.getText().length() != 1 ? -2 : ScreenUtils2.dpToPx(context, 30);
            }
            // The same size is used for width and height.
            MarginLayoutParams params = new MarginLayoutParams(size, size);
            params.topMargin = params.bottomMargin = this.itemMarginV;
            params.leftMargin = params.rightMargin = this.itemMarginH;
            child.setLayoutParams(params);
            child.setPadding(itemPadding, 0, itemPadding, 0);
            child.setTag(item);
            child.setOnClickListener(this);
            this.addView(child);
        }
    }

    public FlowBookTypeFilterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowBookTypeFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.itemMarginV = ScreenUtils2.dpToPx(context, itemMarginV);
        this.itemMarginH = ScreenUtils2.dpToPx(this.context, itemMarginH);
        this.itemPadding = ScreenUtils2.dpToPx(this.context, itemPadding);
        this.selectedTextColor = this.context.getResources().getColor(com.fenvolor.manyue.reader.R.color.color_333333);
        // Selected and unselected chips get the same text color; only their backgrounds differ.
        this.unselectedTextColor = this.context.getResources().getColor(com.fenvolor.manyue.reader.R.color.color_333333);
        this.selectedBackground = com.fenvolor.manyue.reader.R.drawable.bg_book_filter_view;
        this.unselectedBackground = R.mipmap.translate;
    }

    public void setExpand(boolean expand) {
        // Rebuilds only on a real change; with no items yet, setData returns at once.
        if (this.expanded != expand) {
            this.expanded = expand;
            setData(items);
        }

    }

    public void setListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    public void setSingle(boolean single) {
        this.singleSelect = single;
    }

    public static class FilterItem {
        public boolean selected;
        private String text;

        public String getText() {
            return text;
        }

        public FilterItem setText(String text) {
            this.text = text;
            return this;
        }
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(FilterItem item);
    }
}
