/*
 * Draws its text with a horizontal two-color gradient when enabled, and as a plain text view
 * otherwise. setGradient stores the flag and invalidates, so onDraw either clears the shader and
 * defers to the superclass, or draws the text itself.
 */
package com.melronia.fsn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientColorTextView extends AppCompatTextView {

    private Paint paint;
    private int measuredWidth = 0;
    private LinearGradient gradient;

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Rect textBounds = new Rect();
    private boolean gradientEnabled;

    @Override
    protected void onDraw(Canvas canvas) {
        if (!gradientEnabled) {
            // The paint belongs to the TextView, so a gradient left from an earlier draw would
            // tint the plain text without this reset.
            getPaint().setShader(null);
            super.onDraw(canvas);
            return;
        }
        measuredWidth = getMeasuredWidth();
        paint = getPaint();

        String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        gradient = new LinearGradient(0, 0, measuredWidth, 0,
                new int[]{0xff854d00, 0xffbf881b}, null, Shader.TileMode.REPEAT);
        paint.setShader(gradient);
        // Centers the text by its bounds. Example: width 200 and text width 80 give x = 60; the
        // baseline sits 4 pixels above the vertical center plus half the text height.
        canvas.drawText(text, ((getMeasuredWidth() / 2) - (textBounds.width() / 2)),
                ((getMeasuredHeight() / 2) + (textBounds.height() / 2) - 4), paint);

    }

    public void setGradient(boolean enabled) {
        this.gradientEnabled = enabled;
        invalidate();
    }
}
