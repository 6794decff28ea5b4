// Stand-in for the Pager2Banner library (not served): the row of dots under a banner, one for each
// page, the current one in the selector colour.
package com.dalreto.base.ui.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.RelativeLayout;

import android.view.View;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorColor = 0x88888888;
    private int selectorColor = 0xFFFFFFFF;
    private float radiusPx;
    private int count;
    private int current;
    private RelativeLayout.LayoutParams params;

    public IndicatorView(Context context) {
        super(context);
        radiusPx = 3 * getResources().getDisplayMetrics().density;
    }

    public IndicatorView setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        selectorColor = color;
        invalidate();
        return this;
    }

    /** In dp. */
    public IndicatorView setIndicatorRadius(float radiusDp) {
        radiusPx = radiusDp * getResources().getDisplayMetrics().density;
        requestLayout();
        return this;
    }

    /** Where the banner puts the dots; by default centred at its bottom. */
    public IndicatorView setParams(RelativeLayout.LayoutParams params) {
        this.params = params;
        return this;
    }

    RelativeLayout.LayoutParams getParams() {
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        }
        return params;
    }

    void setPages(int count, int current) {
        this.count = count;
        this.current = current;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = (int) Math.ceil(radiusPx * 2);
        int width = count == 0 ? 0 : count * diameter + (count - 1) * diameter;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(diameter, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectorColor : indicatorColor);
            canvas.drawCircle(radiusPx + i * radiusPx * 4, cy, radiusPx, paint);
        }
    }
}
