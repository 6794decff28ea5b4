/*
 * setRating stores the values and asks for a new measure and draw. onMeasure makes each star a
 * square as tall as the height inside the padding, 16dp unless the parent fixes it, and sets the
 * width to five stars plus four gaps. onDraw rebuilds the star path for each slot and paints it
 * grey, then clips to its filled part and paints it again in the fill colour.
 */
package com.velnodex.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars filled in proportion to a score out of a maximum, in half-star steps: 7 of 10 shows
 * three and a half stars.
 */
public class StarRatingBar extends View {
    private static final int STARS = 5;
    private static final int FILLED_COLOR = 0xFFFFBB36;
    private static final int EMPTY_COLOR = 0xFFE0E0E0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int max = 10;
    private int score;
    private int spacingPx;

    public StarRatingBar(Context context) {
        this(context, null);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param max the score that fills all stars
     * @param score the score shown
     * @param spacingDp extra space between two stars
     */
    public void setRating(int max, int score, int spacingDp) {
        this.max = max;
        this.score = score;
        // Rounds to the nearest pixel: 3dp at density 1.5 is 4.5, plus 0.5 gives 5.
        this.spacingPx = (int) (spacingDp * getResources().getDisplayMetrics().density + 0.5f);
        requestLayout();
        invalidate();
    }

    /**
     * The number of half stars that are filled.
     */
    int filledHalves() {
        // A max of zero would divide by zero, so it and any non-positive score show no fill.
        if (max <= 0 || score <= 0) {
            return 0;
        }
        // The score is scaled to ten halves per max and rounded: 3 of 8 gives 30/8 = 3.75, so 4
        // halves, two full stars.
        int halves = Math.round(score * STARS * 2f / max);
        // A score above max is capped at five full stars.
        return Math.min(halves, STARS * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int starSize = height - getPaddingTop() - getPaddingBottom();
        int width = STARS * starSize + (STARS - 1) * spacingPx + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int starSize = getHeight() - getPaddingTop() - getPaddingBottom();
        if (starSize <= 0) {
            return;
        }
        int halves = filledHalves();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < STARS; i++) {
            buildStar(left, top, starSize);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(star, paint);
            // Halves left for this star, clamped to 0..2: with 7 halves the fourth star (i = 3)
            // gets 1 and is half filled, and the fifth gets 0.
            int filled = Math.min(Math.max(halves - i * 2, 0), 2);
            if (filled > 0) {
                canvas.save();
                // save and restore keep the clip from reaching the next star.
                canvas.clipRect(left, top, left + starSize * filled / 2f, top + starSize);
                paint.setColor(FILLED_COLOR);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
            left += starSize + spacingPx;
        }
    }

    private void buildStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting straight up; even points sit on the outer
            // radius, odd ones at 0.4 of it.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
