/*
 * Flow layout that turns a list of strings into tags and wraps them into rows. setData builds one
 * ShapeTextView per string and stores the string as the view's tag. onMeasure measures each child,
 * records in rowStarts the index of each child that begins a new row, and adds up the row heights.
 * onLayout reads rowStarts to place the children left to right, dropping down a row at each
 * recorded index. A click on a tag reports its string to the registered OnTagClickListener.
 */
package com.melronia.fsn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.fenvolor.manyue.reader.R;
import com.velnodex.base.utils.LogUtils2;
import com.velnodex.base.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class TagFlowLayout extends ViewGroup implements View.OnClickListener {
    private Context context;
    //标签外边距
    private int tagMargin = 5;
    //内边距
    private int tagPadding = 13;
    //标签高度
    private int tagHeight = ScreenUtils2.dp2px(26);

    private int textColor;
    private int backgroundColor;

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    private OnTagClickListener listener;
    List<String> data;

    //存放每一行开始的index
    private List<Integer> rowStarts = new ArrayList<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The field initializers hold dp values, and they are converted to pixels once here, so
        // tagMargin and tagPadding are in pixels from then on. tagHeight is already converted in
        // its own initializer.
        tagMargin = ScreenUtils2.dp2px(context, tagMargin);
        tagPadding = ScreenUtils2.dp2px(context, tagPadding);

        textColor = context.getResources().getColor(R.color.text_color_666666_999);
        backgroundColor = context.getResources().getColor(R.color.text_color_F6F6F6_333);
    }

    /**
     * Reuses the child's params when they already carry margins. Otherwise it wraps them in new
     * MarginLayoutParams with zero margins, so measure and layout can always read margins.
     */
    public ViewGroup.MarginLayoutParams getMarginLayoutParams(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        return (params instanceof MarginLayoutParams) ?
                (ViewGroup.MarginLayoutParams) params :
                new ViewGroup.MarginLayoutParams(params);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets children inflated from XML inside this layout have their margin attributes parsed.
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onClick(View v) {
        // setData stores the tag string as the view tag, so this cast holds for the views this
        // layout creates.
        String key = (String) v.getTag();
        if (listener != null) {
            listener.onTagClick(key);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int currentLeft = getPaddingLeft();
        int currentTop = getPaddingTop();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = getMarginLayoutParams(child);
            // rowStarts comes from the last onMeasure, so layout relies on a measure pass over the
            // same children.
            if (rowStarts.contains(i)) {
                //新的一行
                currentLeft = getPaddingLeft();
                // Moves down by the height plus vertical margins of the first child in the new
                // row.
                currentTop += child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            }
            int left = currentLeft + params.leftMargin;
            int top = currentTop + params.topMargin;

            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // The next child starts after this child's width and both horizontal margins.
            currentLeft += child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Cleared on every measure; children are measured and rows recorded for every mode.
        rowStarts.clear();
        {//重新布局
            // Width available for tags once the horizontal padding is taken off.
            int maxWidth = width - getPaddingLeft() - getPaddingRight();
            //获取CHildView的个数
            int count = getChildCount();
            int currentWidth = 0;
            int currentLineHeight = 0;
            int currentHeight = 0;
            //获取子View的宽和高
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                ViewGroup.MarginLayoutParams lp = getMarginLayoutParams(child);
                int childW = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                int childH = child.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
                // A child that does not fit starts a new row, and its index is recorded. Example:
                // with maxWidth 300 and children 120 wide including margins, indexes 0 and 1 fill
                // 240. Index 2 would reach 360, so 2 is recorded and a new row starts there.
                if (currentWidth + childW > maxWidth) {
                    //如果超过设置的的宽，则需要另起一行
                    currentWidth = 0;
                    currentLineHeight = 0;
                    rowStarts.add(i);
                }
                currentWidth += childW;
                // currentHeight holds the earlier rows' total plus the tallest child so far in
                // this row. Swapping the old row height for the new one counts each row once, at
                // its tallest. Example: two rows of 36 give 72.
                if (childH > currentLineHeight) {
                    //当前总高度减去上一行高度
                    currentHeight = currentHeight - currentLineHeight + childH;
                    //当前行高为该View 的高度
                    currentLineHeight = childH;
                }
            }
            // The given height is kept only when both modes are EXACTLY; otherwise the summed row
            // height is used. The width always stays at the spec size.
            if (wMode != MeasureSpec.EXACTLY || hMode != MeasureSpec.EXACTLY) {
                height = currentHeight;
            }
        }
        LogUtils2.info("FLOW", "W:" + width + " ,H:" + height);
        setMeasuredDimension(width, height);
    }

    /**
     * Removes every existing child first, so tags from an earlier call are dropped. Each string
     * gets a fixed-height, single-line, centered tag with the same margin on all four sides.
     */
    public void setData(List<String> datas) {
        this.data = datas;
        removeAllViews();

        for (String tag : datas) {
            ShapeTextView textView = new ShapeTextView(context);
            MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
            lp.bottomMargin = lp.topMargin = lp.leftMargin = lp.rightMargin = tagMargin;
            textView.setLayoutParams(lp);
            textView.setPadding(tagPadding, 0, tagPadding, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            textView.setSingleLine(true);
            textView.setText(tag);
            textView.setBackground(1f * tagHeight / 2, backgroundColor);
            textView.setTextColor(textColor);
            // Stored as the view tag so that onClick can hand the string to the listener.
            textView.setTag(tag);
            textView.setOnClickListener(this);
            addView(textView);
        }
    }

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }
}
