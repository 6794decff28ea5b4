/*
 * Pie-style wheel drawn from a list of TurntableEntity slices. setPieData stores the list and
 * computes initialOffset, the angle from the start of the first slice to the middle of the first
 * slice with a nonzero recharge content id. onMeasure makes the view square and sets the arc
 * bounds. onDraw draws each slice as a colored wedge with its title along the arc, starting at 270
 * degrees minus that offset so the chosen slice's middle sits at the top. The animator is
 * cancelled on detach.
 */
package com.melronia.fsn.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.melronia.fsn.mvp.model.entity.TurntableEntity;

import java.util.List;

/**
 * 大转盘
 */
public class TurntableView extends View {
    private static final String TAG = TurntableView.class.getSimpleName();

    public interface OnTurntableListener {

    }

    private int radius;
    private int textOffsetY;
    private int entryCount;
    private int initialOffset;
    /**
     * -1 means no slice is chosen yet. The first nonzero recharge content id fills it, and later
     * ones leave it unchanged.
     */
    private int selectedContentId = -1;

    private Paint arcPaint;
    private Paint textPaint;
    private RectF arcBounds;

    private ObjectAnimator animator;

    private OnTurntableListener listener;

    private List<TurntableEntity> entries;

    public TurntableView(Context context) {
        this(context, null);
    }

    public TurntableView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurntableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#D0020E"));
        textPaint.setFakeBoldText(true);
        textPaint.setLetterSpacing(0.08f);
        textPaint.setTextSize(spToPx(19));
    }

    public void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: slices of 60, 60 and 90 degrees with the second one chosen give initialOffset
        // 60 + 30 = 90. Drawing then starts at 180, and the second slice spans 240 to 300,
        // centered on 270 at the top.
        int angle = 270 - initialOffset;
        for (int i = 0; i < entryCount; i++) {
            TurntableEntity entry = entries.get(i);
            if (entry.getRecharge_content_id() != 0 && selectedContentId == -1) {
                selectedContentId = entry.getRecharge_content_id();
            }
            arcPaint.setColor(Color.parseColor(entry.getStart_color()));
            canvas.drawArc(arcBounds, angle, entry.getAngle(), true, arcPaint);
            drawCurvedText(canvas, entry.getTitle(), angle, entry.getAngle());
            angle += entry.getAngle();
        }
        super.onDraw(canvas);
    }

    private void drawCurvedText(Canvas canvas, String text, int startAngle, int sweepAngle) {
        Path textPath = new Path();
        textPath.addArc(arcBounds, startAngle, sweepAngle);
        float textLength = textPaint.measureText(text);
        // Arc length on the circle of this radius; radius 300 and sweep 60 give about 314 px. Half
        // the arc minus half the text centers the title, and textOffsetY moves it inward from the
        // rim.
        double arcLength = 2 * Math.PI * radius * sweepAngle / 360.0;
        // 文字在弧线上居中
        canvas.drawTextOnPath(text, textPath, (int) (arcLength / 2.0 - textLength / 2.0f), textOffsetY, textPaint);
    }

    public int spToPx(float sp) {
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel.
        return (int) (sp * scale + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(widthSize, heightSize);
        int offset = size / 2;
        // Takes the left padding off both sides; only the left value is read.
        radius = (size - getPaddingLeft() * 2) / 2;
        // Places the text a quarter of the radius in from the rim.
        textOffsetY = radius / 4;
        // Centers the bounds in the square, so drawArc and addArc use the same circle.
        arcBounds = new RectF(offset - radius, offset - radius, offset + radius, offset + radius);
        setMeasuredDimension(size, size);
    }

    public void setListener(OnTurntableListener listener) {
        this.listener = listener;
    }

    /**
     * entryCount stays 0 until this is called, so onDraw draws no slices before the data is set.
     */
    public void setPieData(List<TurntableEntity> list) {
        this.entries = list;
        entryCount = list.size();

        for (TurntableEntity entry : list) {
            if (entry.getRecharge_content_id() != 0 && selectedContentId == -1) {
                selectedContentId = entry.getRecharge_content_id();
                // Adds half the chosen slice's angle so the offset points at its middle, then
                // stops the loop.
                initialOffset += entry.getAngle() / 2;
                break;
            } else {
                // Each slice before the chosen one adds its full angle.
                initialOffset += entry.getAngle();
            }
        }
        invalidate();
    }

}
