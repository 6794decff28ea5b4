/*
 * Spinner drawable with twelve capsule-shaped spokes. One cached Path is drawn twelve times,
 * rotated about the centre in 30-degree steps with rising alpha, while a ValueAnimator rotates the
 * whole set. start registers this drawable as the update listener; each update snaps the angle to
 * a multiple of 30 and invalidates, which leads to draw.
 */
package ui.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class LoadingDrawable extends PaintedDrawable
        implements Animatable, ValueAnimator.AnimatorUpdateListener {

    /**
     * Size the spoke path was last built for; the initial 0 forces a build on the first draw.
     */
    protected int lastWidth  = 0;
    protected int lastHeight = 0;
    protected int rotation   = 0;
    protected Path spokePath = new Path();
    protected ValueAnimator animator;

    public LoadingDrawable() {
        // Goes from 30 to 3600 in 10 seconds, which is ten turns, one per second.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        // A null interpolator gives linear timing, so the steps come at an even pace.
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bound = getBounds();
        int width = bound.width();
        int height = bound.height();
        // Spoke thickness unit: width divided by 22, at least 1 pixel; width 88 gives 4.
        float milValue = Math.max(1, width / 22f);

        // The path is rebuilt only when the bounds change size.
        if ((lastWidth != width) || (lastHeight != height)) {
            // 规格发生变更，重新计算线条绘图路径
            spokePath.reset();
            // The spoke is a rectangle capped by two circles of radius milValue, spanning x from
            // width-5m to width-m at mid-height; width 88 gives 68 to 84.
            spokePath.addCircle(width - milValue, height / 2f, milValue, Path.Direction.CW);
            spokePath.addRect(width - milValue * 5,
                    height / 2f - milValue,
                    width - milValue,
                    height / 2f + milValue, Path.Direction.CW);
            spokePath.addCircle(width - milValue * 5, height / 2f, milValue, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();
        canvas.rotate(rotation, width / 2f, height / 2f); // 旋转整个绘图区域

        // 绘制线条阵列
        for (int deg = 0 ; deg < 360 ; deg += 30) {
            // Alpha starts at 85 for the first spoke and rises by 17 for each following spoke.
            paint.setAlpha(((deg/30) + 5) * 0x11);
            // The rotations add up and happen before each draw, so the first spoke already sits 30
            // degrees past the base angle.
            canvas.rotate(30f, width / 2f, height / 2f);
            canvas.drawPath(spokePath, paint);
        }


        // Undoes the base rotation and all twelve step rotations before anything else draws on the
        // canvas.
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 角度取整到 30 度的倍数，使线条按步进转动
        rotation = ((int) animation.getAnimatedValue()) / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            // The listener is added only when the animator is idle, so repeated start calls do not
            // register it twice.
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // Removing the update listeners lets a later start add this drawable again without
            // duplicates.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
