/*
 * Draws a filled triangle that spans the view bounds and points in one of four directions. Its
 * color and direction are read from styled XML attributes. onMeasure stores the measured size in
 * width and height, and onDraw uses them to build a closed three-point path for the current
 * direction.
 */
package com.dalreto.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dalreto.base.R;

public class TriangleView extends View {

    // The direction of triangle.
    private final int TOP = 0, BOTTOM = 1, RIGHT = 2, LEFT = 3;

    private Paint mPaint = new Paint();
    private int color = Color.BLACK;
    /**
     * These defaults are used until onMeasure replaces them with the measured size.
     */
    private int width = 50;
    private int height = 50;
    private int direction = TOP;

    public TriangleView(Context context) {
        super(context);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TriangleView,
                0, 0);

        color = a.getColor(R.styleable.TriangleView_triangle_color, color);
        // Attributes missing from the XML keep the defaults of black and TOP.
        direction = a.getInt(R.styleable.TriangleView_direction, direction);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        Path path = new Path();
        // For a 50 by 50 view pointing TOP, the points are (25,0), (0,50) and (50,50): the apex
        // sits at the middle of the top edge and the base runs along the bottom. Integer division
        // rounds the midpoint down for odd sizes, so a width of 51 gives 25.
        switch (direction) {
            case BOTTOM:
                path.moveTo(0, 0);
                path.lineTo(width / 2, height);
                path.lineTo(width, 0);
                break;
            case LEFT:
                path.moveTo(0, height / 2);
                path.lineTo(width, height);
                path.lineTo(width, 0);
                break;
            case RIGHT:
                path.moveTo(0, 0);
                path.lineTo(0, height);
                path.lineTo(width, height / 2);
                break;
            case TOP:
                path.moveTo(width / 2, 0);
                path.lineTo(0, height);
                path.lineTo(width, height);
                break;
        }
        path.close();
        canvas.drawPath(path, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are taken directly whatever the mode, so a wrap_content view takes the
        // full size its parent offers.
        this.width = MeasureSpec.getSize(widthMeasureSpec);
        this.height = MeasureSpec.getSize(heightMeasureSpec);
        this.setMeasuredDimension(this.width, this.height);
    }
}
