/*
 * Draws a slider split into sections and turns touches into a value between minValue and maxValue.
 * Settings go out through getConfigBuilder and come back through applyConfig, which clamps the
 * range, the section count and the progress, then lays the view out again. onDraw and onTouchEvent
 * share progress, dragging and the section-text array. A touch down starts dragging, each move
 * maps x to a value through moveTo, and up or cancel snaps the value to the nearest section and
 * reports it to the listener. Every position on the track comes from xOf, which maps a value
 * linearly between trackLeft and trackRight.
 */
package com.melronia.fsn.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar in sections (the listening speeds): a track, the part of it up to the thumb, the
 * thumb, the text of each section under the track, and while the thumb is dragged a bubble over
 * it with the section's text. Dragging ends on the nearest section.
 */
public class BubbleSeekBar extends View {

    /**
     * applyConfig keeps maxValue above minValue and sectionCount at least 1, because xOf, onDraw
     * and the snap step all divide by them.
     */
    private float minValue = 0;
    private float maxValue = 4;
    private int sectionCount = 4;
    /**
     * The exact float value, kept within minValue..maxValue by setProgress, applyConfig and
     * moveTo; listeners get it both rounded and as it is.
     */
    private float progress = 0;

    /**
     * Sizes in pixels, converted from dp and sp in the constructor.
     */
    private float trackSize;
    private int thumbRadius;
    private int progressColor = Color.parseColor("#F54949");
    private int trackColor = Color.parseColor("#DDDDDD");
    private int thumbColor = Color.parseColor("#F54949");
    private int bubbleColor = Color.parseColor("#F54949");
    private int bubbleTextColor = Color.WHITE;
    private int bubbleTextSize;
    private int sectionTextColor = Color.parseColor("#888888");
    private int sectionTextSize;
    private boolean showSectionText = true;

    /**
     * Section text keyed by rounded section value. It stays empty until setCustomSectionTextArray
     * is called; while empty, no section text is drawn and the bubble shows the rounded number.
     */
    private SparseArray<String> sectionTexts = new SparseArray<>();
    private _______my progressListener;
    /**
     * True from a touch down until up or cancel; while set, the thumb is drawn larger and the
     * bubble is shown.
     */
    private boolean dragging;

    /**
     * One paint is reused for every line, circle and text, so each drawing step sets its own
     * colour, size and stroke first.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bubbleRect = new RectF();

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converted with the display metrics at construction; a builder can replace these values
        // later.
        trackSize = dp(3);
        thumbRadius = (int) dp(8);
        bubbleTextSize = (int) sp(12);
        sectionTextSize = (int) sp(12);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * A builder holding the bar's present look; its apply() sets what was changed on it.
     */
    public SeekBarConfigBuilder getConfigBuilder() {
        SeekBarConfigBuilder builder = new SeekBarConfigBuilder(this);
        builder.minValue = minValue;
        builder.maxValue = maxValue;
        builder.trackSize = trackSize;
        builder.thumbRadius = thumbRadius;
        builder.progressColor = progressColor;
        builder.trackColor = trackColor;
        builder.thumbColor = thumbColor;
        builder.bubbleColor = bubbleColor;
        builder.bubbleTextColor = bubbleTextColor;
        builder.bubbleTextSize = bubbleTextSize;
        builder.sectionCountValue = sectionCount;
        builder.sectionTextColor = sectionTextColor;
        builder.sectionTextSize = sectionTextSize;
        builder.showSectionText = showSectionText;
        return builder;
    }

    void applyConfig(SeekBarConfigBuilder builder) {
        minValue = builder.minValue;
        // A range that is empty or reversed is widened to one unit, so xOf never divides by zero;
        // for example, min 5 and max 3 give max 6.
        maxValue = builder.maxValue > builder.minValue ? builder.maxValue : builder.minValue + 1;
        trackSize = builder.trackSize;
        thumbRadius = builder.thumbRadius;
        progressColor = builder.progressColor;
        trackColor = builder.trackColor;
        thumbColor = builder.thumbColor;
        bubbleColor = builder.bubbleColor;
        bubbleTextColor = builder.bubbleTextColor;
        bubbleTextSize = builder.bubbleTextSize;
        // At least one section, because the section loop and the snap step divide by this count.
        sectionCount = Math.max(1, builder.sectionCountValue);
        sectionTextColor = builder.sectionTextColor;
        sectionTextSize = builder.sectionTextSize;
        showSectionText = builder.showSectionText;
        // Progress is clamped into the new range without telling the listener.
        progress = Math.max(minValue, Math.min(maxValue, progress));
        // Sizes feed the measured height, so the layout is redone and not only the drawing.
        requestLayout();
        invalidate();
    }

    /**
     * The text of each section, from the formatter.
     */
    @SuppressWarnings("unchecked")
    public void setCustomSectionTextArray(______my formatter) {
        // The formatter gets the current sectionCount and an empty array, and the array it returns
        // replaces the texts. It runs only here, so a later applyConfig keeps the old texts; call
        // this after the config.
        sectionTexts = formatter.___5(sectionCount, new SparseArray<String>());
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamped and redrawn without calling the listener.
        this.progress = Math.max(minValue, Math.min(maxValue, progress));
        invalidate();
    }

    public int getProgress() {
        // Math.round rounds half up: 2.5 gives 3.
        return Math.round(progress);
    }

    public void setOnProgressChangedListener(_______my listener) {
        progressListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height stacks the bubble band (2.2 bubble text sizes), the thumb's diameter and the
        // section text band (1.6 text sizes), plus padding. The width is the suggested minimum
        // resolved against the parent's spec.
        int height = (int) (bubbleTextSize * 2.2f + thumbRadius * 2 + sectionTextSize * 1.6f + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        // The inset leaves room for the thumb or for section text centred on an end section,
        // whichever needs more.
        return getPaddingLeft() + Math.max(thumbRadius, sectionTextSize * 1.5f);
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - Math.max(thumbRadius, sectionTextSize * 1.5f);
    }

    private float trackY() {
        // The track's centre line sits one thumb radius below the bubble band.
        return getPaddingTop() + bubbleTextSize * 2.2f + thumbRadius;
    }

    private float xOf(float value) {
        // With min 0, max 4, left 40 and right 440, value 1 gives 40 + 400 × 1/4 = 140.
        return trackLeft() + (trackRight() - trackLeft()) * (value - minValue) / (maxValue - minValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = trackY();
        float thumbX = xOf(progress);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(trackSize);
        paint.setColor(trackColor);
        // The unfilled part runs from the thumb to the right end, then the filled part is drawn
        // from the left end to the thumb; both have round caps.
        canvas.drawLine(thumbX, y, trackRight(), y, paint);
        paint.setColor(progressColor);
        canvas.drawLine(trackLeft(), y, thumbX, y, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        if (showSectionText) {
            paint.setTextSize(sectionTextSize);
            paint.setColor(sectionTextColor);
            for (int i = 0; i <= sectionCount; i++) {
                // With min 0, max 4 and 8 sections, the values are 0, 0.5, … 4. The lookup rounds
                // them, so 0.5 and 1 both read key 1 and show the same text.
                float value = minValue + (maxValue - minValue) * i / sectionCount;
                String text = sectionTexts.get(Math.round(value));
                if (text != null) {
                    // The baseline sits one thumb radius plus 1.3 text sizes below the track line,
                    // so the text clears the resting thumb.
                    canvas.drawText(text, xOf(value), y + thumbRadius + sectionTextSize * 1.3f, paint);
                }
            }
        }

        paint.setColor(thumbColor);
        // The thumb grows by 30% while dragged.
        canvas.drawCircle(thumbX, y, dragging ? thumbRadius * 1.3f : thumbRadius, paint);

        if (dragging) {
            // Falls back to the rounded number when no text is set for that value.
            String text = sectionTexts.get(Math.round(progress), String.valueOf(Math.round(progress)));
            paint.setTextSize(bubbleTextSize);
            // Half the bubble's width: half the text width plus 0.6 text size of side padding.
            float half = paint.measureText(text) / 2 + bubbleTextSize * 0.6f;
            bubbleRect.set(thumbX - half, getPaddingTop(), thumbX + half, getPaddingTop() + bubbleTextSize * 1.8f);
            paint.setColor(bubbleColor);
            canvas.drawRoundRect(bubbleRect, bubbleTextSize * 0.4f, bubbleTextSize * 0.4f, paint);
            paint.setColor(bubbleTextColor);
            // ascent is negative, so subtracting half of descent plus ascent puts the middle of
            // the glyphs on the bubble's centre.
            canvas.drawText(text, thumbX, bubbleRect.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag; the parent gets it back on
                // up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                dragging = false;
                if (progressListener != null) {
                    // ___5 gets the value where the finger left the bar, before any snapping.
                    progressListener.___5(this, getProgress(), progress);
                }
                // The thumb settles on the nearest section.
                float step = (maxValue - minValue) / sectionCount;
                // With min 0, max 4 and 8 sections, the step is 0.5, so a progress of 1.3 gives
                // round(2.6) = 3 steps, which is 1.5. The rounded progress goes from 1 to 2, so m
                // fires before y.
                float settled = minValue + Math.round((progress - minValue) / step) * step;
                int before = getProgress();
                progress = settled;
                invalidate();
                if (progressListener != null) {
                    if (getProgress() != before) {
                        progressListener.m(this, getProgress(), progress, true);
                    }
                    // y fires on every release, whether or not snapping changed the value.
                    progressListener.y(this, getProgress(), progress, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float width = trackRight() - trackLeft();
        // The track has no width before layout, or when padding takes it all; the touch is then
        // ignored rather than divided by zero.
        if (width <= 0) {
            return;
        }
        // With a track from 40 to 440 and a range of 0..4, x = 240 gives 2; touches past either
        // end are clamped on the next line.
        float value = minValue + (x - trackLeft()) / width * (maxValue - minValue);
        value = Math.max(minValue, Math.min(maxValue, value));
        int before = getProgress();
        progress = value;
        invalidate();
        // m fires only when the rounded value changes, not on every move.
        if (progressListener != null && getProgress() != before) {
            progressListener.m(this, getProgress(), progress, true);
        }
    }

    /**
     * Gives the text shown under each section: fills the array by section value.
     */
    public interface ______my {
        /**
         * Receives the section count and an empty array and returns the filled array, keyed by
         * section value as onDraw rounds it.
         */
        SparseArray ___5(int sectionCount, SparseArray array);
    }

    /**
     * Hears the thumb: m while its value changes, ___5 when the finger is lifted, y once it has
     * settled on a section.
     */
    public interface _______my {
        void ___5(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void m(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void y(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
