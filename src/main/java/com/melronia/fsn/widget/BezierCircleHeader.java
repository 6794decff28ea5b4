/*
 * Draws an animated pull-to-refresh header for SmartRefreshLayout that shares all state through
 * its fields. While dragging, onMoving bends a filled wave. On release, a ValueAnimator bounces
 * the wave, lifts a droplet off its crest to the middle and starts a spinning arc. onFinish runs a
 * second animator that drops the circle to the bottom edge and flattens it. dispatchDraw redraws
 * every layer in a fixed order on each frame, and each draw method reads the flags and positions
 * those animators set.
 */
package com.melronia.fsn.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class BezierCircleHeader extends SimpleComponent implements RefreshHeader {

    protected int height;
    protected Paint fillPaint;
    protected Paint circlePaint;
    protected Paint strokePaint;
    protected Path path;
    protected float progress;
    protected float bounce;
    protected float pullOffset;
    protected float centerY;
    protected float radius;
    protected float headerHeight;
    protected int arcEnd = 90;
    protected int arcStart = 90;
    protected boolean arcGrowing = true;
    protected boolean animating;
    protected boolean spinning;
    protected boolean dropping;
    protected boolean pullStarted = false;
    protected RefreshKernel refreshKernel;

    public BezierCircleHeader(Context context) {
        this(context, null);
    }

    public BezierCircleHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // FixedBehind keeps the header fixed behind the content as it is pulled, and the minimum
        // height is 50dp.
        mSpinnerStyle = SpinnerStyle.FixedBehind;
        setMinimumHeight(com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(50.0F));

        fillPaint = new Paint();
        fillPaint.setColor(0xff11BBFF);
        fillPaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setColor(0xffffffff);
        circlePaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(0xffffffff);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(2.0F));

        path = new Path();
    }

    //region 核心方法

    /**
     * 松手时
     */
    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        pullStarted = false;
        headerHeight = height;
        // The droplet and circle radius is a sixth of the header height, e.g. 50 for a 300 px
        // header.
        radius = headerHeight / 6;
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        // Bounce depth is 0.8 of the current pull capped at half the header: with pullOffset 100
        // and height 300, offset is 80 and the animator runs 100, 0, -80, 0, -32, 0.
        float offset = Math.min(pullOffset * 0.8f, headerHeight / 2);
        ValueAnimator animator = ValueAnimator.ofFloat(
                pullOffset, 0, -1f * offset, 0, -0.4f * offset, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // state 0 waits for the wave to pass flat, state 1 lets the droplet ride the rising
            // crest, and state 2 lifts the detached droplet toward the middle.
            int state = 0;
            float lastValue = 0, degree = 0, startY = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (state == 0 && value <= 0) {
                    state = 1;
                    // pullOffset still holds the previous frame's value (it is overwritten at the
                    // end of this listener), so degree is the distance the wave moved in the last
                    // frame and becomes the droplet's per-frame rise.
                    degree = Math.abs(value - pullOffset);
                }
                if (state == 1) {
                    lastValue = -value / offset;
                    // While the wave keeps rising, bounce grows toward 1 and the droplet sits on
                    // the crest; the first frame where it falls back detaches the droplet.
                    if (lastValue >= bounce) {
                        bounce = lastValue;
                        centerY = headerHeight + value;
                        degree = Math.abs(value - pullOffset);
                    } else {
                        state = 2;
                        bounce = 0;
                        animating = true;//开始绘制小圆点
                        dropping = true;//开始自由下落
                        startY = centerY;//记录小圆的起始位置
                    }
                }
                if (state == 2) {//小圆反弹
                    if (centerY > headerHeight / 2) {
                        // Each frame the droplet rises by degree, never above the middle, and
                        // never lags the straight line from startY to the middle scaled by the
                        // animation fraction, so it reaches the middle by the end.
                        centerY = Math.max(headerHeight / 2, centerY - degree);
                        float fraction = animation.getAnimatedFraction();
                        float endY = startY + fraction * (headerHeight / 2 - startY);
                        if (centerY > endY) {
                            centerY = endY;
                        }
                    }
                }
                // Because pullOffset is the previous value, this fires on the first frame the wave
                // starts moving down again after the droplet detached, which switches from rising
                // to spinning with a fresh 90-degree arc.
                if (dropping && value < pullOffset) {//到达终点=》开始转圈
                    spinning = true;
                    dropping = false;
                    arcGrowing = true;
                    arcStart = arcEnd = 90;
                }
                // If the user grabs the header again, onMoving owns pullOffset and the animator
                // stops writing it.
                if (!pullStarted) {
                    pullOffset = value;
                    invalidate();
                }
            }
        });

        animator.setInterpolator(interpolator);
        animator.setDuration(1000);
        animator.start();
    }

    //endregion

    //region 绘制代码

    protected void drawWave(Canvas canvas, int width, int height) {
        float waveHeight = Math.min(headerHeight, height);
        if (pullOffset != 0) {
            path.reset();
            path.lineTo(width, 0);
            path.lineTo(width, waveHeight);
            // A quadratic curve's midpoint lies halfway to its control point, so with the control
            // at twice pullOffset the center of the bottom edge sits exactly pullOffset below
            // waveHeight; a negative pullOffset bows it upward.
            path.quadTo(width / 2f, waveHeight + pullOffset * 2, 0, waveHeight);
            path.close();
            canvas.drawPath(path, fillPaint);
        } else {
            canvas.drawRect(0, 0, width, waveHeight, fillPaint);
        }
    }

    protected void drawDrop(Canvas canvas, int width) {
        if (bounce > 0) {
            float cx = width / 2f;
            // The hump starts 4 radii wide each side of center and narrows to 1 radius as bounce
            // reaches 1: with radius 50 and bounce 0.5, left is 125 left of center and the peak
            // control point is 50 above centerY.
            float left = cx - 4 * radius + 3 * bounce * radius;
            // Near full bounce the hump is replaced by a full circle.
            if (bounce < 0.9) {
                path.reset();
                path.moveTo(left, centerY);
                path.quadTo(cx, centerY - 2 * radius * bounce, width - left, centerY);
                canvas.drawPath(path, circlePaint);
            } else {
                canvas.drawCircle(cx, centerY, radius, circlePaint);
            }
        }
    }

    protected void drawSpinner(Canvas canvas, int width) {
        if (spinning) {
            float diameter = (radius + 2 * strokePaint.getStrokeWidth()) * 2;
            // While growing, the end moves 10 degrees a frame and the start 3, so the sweep widens
            // by 7 a frame until 270; then the speeds swap and it shrinks by 7 until 10.
            arcStart += arcGrowing ? 3 : 10;
            arcEnd += arcGrowing ? 10 : 3;
            arcStart %= 360;
            arcEnd %= 360;
            float sweep = arcEnd - arcStart;
            // Both ends wrap at 360, so a negative difference means the end has wrapped past the
            // start.
            if (sweep < 0) {
                sweep += 360;
            }
            canvas.drawArc(new RectF(width / 2f - diameter / 2, centerY - diameter / 2, width / 2f + diameter / 2,
                    centerY + diameter / 2), arcStart, sweep, false, strokePaint);
            if (sweep >= 270) {
                arcGrowing = false;
            } else if (sweep <= 10) {
                arcGrowing = true;
            }
            // Invalidating from inside the draw keeps the spinner redrawing every frame until
            // spinning is cleared.
            invalidate();
        }
    }

    protected void drawBounce(Canvas canvas, int width) {
        if (progress > 0) {
            int color = strokePaint.getColor();
            // Progress below 0.3 shows the circle with a ring growing from radius plus 2 strokes
            // to radius plus 4 strokes while its alpha falls from 255 to 0.
            if (progress < 0.3) {
                float cx = width / 2f;
                canvas.drawCircle(cx, centerY, radius, circlePaint);
                float diameter = (int) (radius + 2 * strokePaint.getStrokeWidth() * (1 + progress / 0.3f));
                strokePaint.setColor(ColorUtils.setAlphaComponent(color, (int) (255 * (1 - progress / 0.3f))));
                canvas.drawArc(new RectF(cx - diameter, centerY - diameter,
                        cx + diameter, centerY + diameter), 0, 360, false, strokePaint);
            }
            // The stroke colour is restored because the fade changed the shared paint that the
            // spinner also uses.
            strokePaint.setColor(color);
            if (progress >= 0.3 && progress < 0.7) {
                float rate = (progress - 0.3f) / 0.4f;
                // Between 0.3 and 0.7 the circle slides linearly from the middle down to the
                // bottom edge.
                centerY = (int) (headerHeight / 2 + (headerHeight - headerHeight / 2) * rate);
                canvas.drawCircle(width / 2f, centerY, radius, circlePaint);
                if (centerY >= headerHeight - radius * 2) {
                    // dropping is turned on only for this one drawDropShape call, so the neck
                    // shows once the circle is within two radii of the bottom and does not leak
                    // into later frames.
                    dropping = true;
                    drawDropShape(canvas, width, rate);
                }
                dropping = false;
            }
            if (progress >= 0.7 && progress <= 1) {
                float rate = (progress - 0.7f) / 0.3f;
                float cx = width / 2f;
                // From 0.7 to 1 the circle becomes a hump on the bottom edge that widens from 1 to
                // 3 radii each side while its height shrinks from one radius to zero.
                int left = (int) (cx - radius - radius * 2 * rate);
                path.reset();
                path.moveTo(left, headerHeight);
                path.quadTo(cx, headerHeight - radius * (1 - rate), width - left, headerHeight);
                canvas.drawPath(path, circlePaint);
            }
        }
    }

    protected void drawDropShape(Canvas canvas, int width, float rate) {
        if (dropping) {
            float bottom = headerHeight + pullOffset;
            // top lies rate times half a radius below the circle's center, and x1 is where that
            // horizontal line meets the circle (dx equals the square root of r squared minus dy
            // squared), so the neck joins the circle's outline.
            float top = centerY + radius * rate / 2;
            float cx = width / 2f;
            float x1 = cx + (float) Math.sqrt(radius * radius * (1 - rate * rate / 4));
            // The neck curves toward the wave bottom at headerHeight plus pullOffset, and its
            // mirrored right half comes from width minus each x.
            float cx1 = cx + radius * 3 / 4 * (1 - rate);
            float x2 = cx1 + radius;
            path.reset();
            path.moveTo(x1, top);
            path.quadTo(cx1, bottom, x2, bottom);
            path.lineTo(width - x2, bottom);
            path.quadTo(width - cx1, bottom, width - x1, top);
            canvas.drawPath(path, circlePaint);
        }
    }

    protected void drawCenterCircle(Canvas canvas, int width) {
        if (animating) {
            canvas.drawCircle(width / 2f, centerY, radius, circlePaint);
            // The neck rate is the wave's height relative to the header: pullOffset 0 gives 1, and
            // -80 in a 300 px header gives about 0.73.
            drawDropShape(canvas, width, (pullOffset + headerHeight) / headerHeight);
        }
    }
    //endregion

    /**
     * 初始化
     */
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        this.refreshKernel = kernel;
    }

    /**
     * 拖动下拉
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // height holds the current visible offset; dispatchDraw passes it to drawWave, which takes
        // the smaller of it and headerHeight as the wave height.
        this.height = offset;
        if (isDragging || pullStarted) {
            pullStarted = true;
            headerHeight = height;
            // Only drag beyond the header's height bends the wave, scaled by 0.8: offset 400 with
            // height 300 gives pullOffset 80.
            pullOffset = Math.max(offset - height, 0) * 0.8f;
        }
        invalidate();
    }

    /**
     * 动画结束
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        animating = false;
        spinning = false;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(800);
        animator.start();

        // Returning the animation length makes the layout wait 800 ms before closing the header.
        return 800;
    }

    /**
     * 绘制
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        // When used as a footer the canvas is flipped vertically, so the same drawing code faces
        // upward.
        boolean isFooter = refreshKernel != null && equals(refreshKernel.getRefreshLayout().getRefreshFooter());
        if (isFooter) {
            canvas.save();
            canvas.translate(0, getHeight());
            canvas.scale(1, -1);
        }
        // The layout editor gets a static preview with the circle in the middle and a spinner.
        if (isInEditMode()) {//绘制编辑器中的预览效果
            animating = spinning = true;
            headerHeight = height;
            arcEnd = 270;
            centerY = headerHeight / 2;
            radius = headerHeight / 6;
        }
        // Later layers paint over earlier ones, so the wave must come first.
        drawWave(canvas, width, height);
        drawDrop(canvas, width);
        drawCenterCircle(canvas, width);
        drawSpinner(canvas, width);
        drawBounce(canvas, width);
        if (isFooter) {
            canvas.restore();
        }

        super.dispatchDraw(canvas);
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // The first colour fills the wave; the second is used for both the circle and the spinner
        // stroke.
        if (colors.length > 0) {
            fillPaint.setColor(colors[0]);
            if (colors.length > 1) {
                circlePaint.setColor(colors[1]);
                strokePaint.setColor(colors[1]);
            }
        }
    }

}
