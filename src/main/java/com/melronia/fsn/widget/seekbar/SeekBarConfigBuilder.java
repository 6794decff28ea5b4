/*
 * Collects BubbleSeekBar settings in package-visible fields that BubbleSeekBar reads when apply
 * hands this builder to applyConfig. Setters return the builder for chaining, so apply should come
 * last in a chain. Fields no setter touches keep Java defaults (0, false) unless package code
 * assigns them before apply.
 */
package com.melronia.fsn.widget.seekbar;

import androidx.annotation.ColorInt;

public class SeekBarConfigBuilder {

    float minValue;
    float maxValue;
    float trackSize;
    int thumbRadius;

    int progressColor;
    int trackColor;
    int thumbColor;

    int bubbleColor;
    int bubbleTextColor;
    int bubbleSize;
    int bubbleTextSize;
    boolean showBubble;
    boolean alwaysShowBubble;
    int thumbPadding;
    int thumbSize;
    int bubbleTextPadding;

    boolean showSectionMarks;
    boolean showSectionText;
    int sectionCountValue;

    int sectionTextColor;
    int sectionTextSize;

    boolean reverseProgress;
    int progressTextSize;
    boolean showProgressText;
    boolean showThumbText;
    boolean touchToSeek;
    int trackBorderColor;
    boolean hideBubbleOnRelease;
    boolean isFloat;
    long delayDuration;
    boolean isAnimating;
    long animDuration;
    int thumbTextSize;
    boolean autoAdjustSection;
    /**
     * The target bar is fixed at construction, and only package code can create a builder.
     */
    private BubbleSeekBar seekBar;

    SeekBarConfigBuilder(BubbleSeekBar bubbleSeekBar) {
        seekBar = bubbleSeekBar;
    }

    public void apply() {
        seekBar.applyConfig(this);
    }

    public SeekBarConfigBuilder setTextColor(@ColorInt int textColor) {
        // Only the bubble text color changes; section and thumb text settings have no setter here.
        this.bubbleTextColor = textColor;
        return this;
    }

    public SeekBarConfigBuilder setTrackColors(@ColorInt int trackColor) {
        // One value goes into three color fields.
        this.progressColor = this.trackColor = this.trackBorderColor = trackColor;
        return this;
    }

    public SeekBarConfigBuilder setProgressColor(@ColorInt int progressColor) {
        // Calling this after setTrackColors overrides just the progress part of that combined
        // color.
        this.progressColor = progressColor;
        return this;
    }

    public SeekBarConfigBuilder setBubbleColor(@ColorInt int bubbleColor) {
        // The thumb is given the bubble color too, so they cannot differ through this setter.
        this.bubbleColor = this.thumbColor = bubbleColor;
        return this;
    }
}
